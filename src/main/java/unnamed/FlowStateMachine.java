/*
 * Continuation object for FlowOperators.collectFrom. It stores the resumed value and calls that
 * method again, passing itself.
 */
package unnamed;

public final class FlowStateMachine extends Continuation3 {
    public Object result;
    public ValueCollector config;
    public FlowSource source;
    public PendingRequest request;
    public int label;

    public FlowStateMachine(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of label and keeps its lower bits, before collectFrom is called with
        // null arguments.
        label |= Integer.MIN_VALUE;
        return FlowOperators.collectFrom(null, null, this);
    }
}
