// Stand-in for the app's InterstitialAdEventCallback of AdController (obfuscated); the stand-in SDK never
// shows an ad, so it is never called.
package unnamed;

public final class InterstitialCallback {
    public final Object adController;

    public InterstitialCallback(Object adController) {
        this.adController = adController;
    }
}
