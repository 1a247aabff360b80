/*
 * Future-backed Runnable that forwards run to a delegate task. At construction it registers two
 * listeners on the delegate, both on the inline executor.
 */
package unnamed;

public final class ForwardingTask extends BaseFuture implements Runnable {
    public final ListenableTask delegate;

    public ForwardingTask(ListenableTask delegate, RefreshTask refreshTask) {
        this.delegate = delegate;
        InlineExecutor executor = InlineExecutor.INSTANCE;
        // refreshTask is registered before the second listener, which wraps this object in a
        // RunnableHeuristic.
        delegate.addListener(refreshTask, executor);
        RunnableHeuristic heuristic = new RunnableHeuristic(26, this);
        delegate.addListener(new RefreshTask(0, delegate, heuristic), executor);
    }

    @Override
    public final void run() {
        delegate.run();
    }
}
