/*
 * Continuation that records a resumed value and calls its handler's handle method again, passing
 * itself.
 */
package unnamed;

public final class SuspendingCallback extends Continuation3 {
    public Object result;
    public Object state;
    public final SuspendingHandler handler;
    public int label;

    public SuspendingCallback(SuspendingHandler handler, Continuation3 completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of label, keeping its lower bits, before the handler runs.
        label |= Integer.MIN_VALUE;
        return this.handler.handle(null, this);
    }
}
