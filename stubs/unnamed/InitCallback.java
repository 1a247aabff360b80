// The app's initialization listener of the Google Mobile Ads SDK (obfuscated): once the SDK is ready, the
// ads of the screen load on the UI thread (TaggedRunnable 0).
package unnamed;

public final class InitCallback {
    public final Object task;

    public InitCallback(Object task) {
        this.task = task;
    }

    public void onInitializationComplete() {
        ((NativeAdTask) task).holder.activity.runOnUiThread(new TaggedRunnable(0, task));
    }
}
