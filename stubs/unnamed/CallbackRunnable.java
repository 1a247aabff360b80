// Stand-in for ProcessLifecycleOwner's delayed pause runnable (androidx.lifecycle).
package unnamed;

/**
 * Always sends ON_PAUSE; androidx's delayed pause runnable checks resume counts and may add
 * ON_STOP.
 */
public final class CallbackRunnable implements Runnable {
    private final ActivityResumeTracker tracker;

    public CallbackRunnable(int kind, ActivityResumeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.lifecycleRegistry.handleEvent(LifecycleEvent.ON_PAUSE);
    }
}
