// Stand-in for the app's ad load callback of AdController (banner and native, obfuscated); the stand-in SDK
// fetches no ad, so it is never called.
package unnamed;

public final class LoadCallback {
    public final Object adController;
    public final int index;

    public LoadCallback(Object adController, int index) {
        this.adController = adController;
        this.index = index;
    }
}
