/*
 * Counts activity resumes in one shared instance and turns them into events on a lifecycle state
 * machine that it exposes through getLifecycle. Resume work is held in runnables, and one of them
 * is removed from the handler.
 */
package unnamed;

import android.os.Handler;

public final class ActivityResumeTracker
        implements LifecycleHolder {
    public static final ActivityResumeTracker INSTANCE;
    static {
        INSTANCE = new ActivityResumeTracker();
    }

    public int resumedCount;
    public int startedCount;

    public final LifecycleStateMachine lifecycleRegistry;
    public Handler handler;

    public boolean firstResume;
    public boolean pendingPause;
    public final CallbackRunnable resumeRunnable;
    public final DeferredCallback pauseRunnable;

    public ActivityResumeTracker() {
        super();
        this.firstResume = true;
        this.pendingPause = true;
        this.lifecycleRegistry = new LifecycleStateMachine(this);
        this.resumeRunnable = new CallbackRunnable(22, this);
        this.pauseRunnable = new DeferredCallback(29, this);
    }

    public final void onResumed() {
        // Only the step from zero to one resumed activity matters. On the very first such step
        // ON_RESUME is dispatched and firstResume is cleared; on later steps a pending
        // resumeRunnable is removed from the handler instead.
        int count = ++this.resumedCount;
        if (count == 1) {
            if (this.firstResume) {
                this.lifecycleRegistry.handleEvent(LifecycleEvent.ON_RESUME);
                this.firstResume = false;
            } else {
                Handler handler = this.handler;
                handler.removeCallbacks(this.resumeRunnable);
            }
        }
    }

    @Override
    public final LifecycleStateMachine getLifecycle() {
        return this.lifecycleRegistry;
    }
}
