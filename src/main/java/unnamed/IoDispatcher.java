/*
 * Singleton dispatcher named Dispatchers.IO that sends every task to the shared default scheduler.
 * dispatch and dispatchYield differ only in the last flag passed.
 */
package unnamed;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(ExecutionContext context, Runnable runnable) {
        DefaultDispatcher.instance.scheduler.dispatchTask(runnable, true, false);
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable runnable) {
        DefaultDispatcher.instance.scheduler.dispatchTask(runnable, true, true);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public final TaskDispatcher limitedParallelism(int parallelism, String name) {
        DrawableFactory.checkParallelism(parallelism);
        // A limit at or above the scheduler's maximum pool size restricts nothing, so no limiting
        // wrapper is made. A name adds only a labelling wrapper, and without a name this
        // dispatcher itself is returned.
        if (parallelism >= SchedulerConstants.MAX_POOL_SIZE) {
            if (name != null) {
                return new LabeledDispatcher(this, name);
            }
            return this;
        }
        return super.limitedParallelism(parallelism, name);
    }
}
