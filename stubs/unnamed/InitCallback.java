// Stand-in for the app's initialization listener of the Google Mobile Ads SDK (obfuscated); the stand-in SDK
// does not call it.
package unnamed;

public final class InitCallback {
    public final Object task;

    public InitCallback(Object task) {
        this.task = task;
    }
}
