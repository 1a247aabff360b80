// Stand-in for ProcessLifecycleOwner's initialization listener (androidx.lifecycle): sends ON_START.
package unnamed;

/**
 * Sends ON_START at once, whereas androidx first counts started activities.
 */
public final class DeferredCallback implements Runnable {
    private final ActivityResumeTracker tracker;

    public DeferredCallback(int kind, ActivityResumeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.lifecycleRegistry.handleEvent(LifecycleEvent.ON_START);
    }
}
