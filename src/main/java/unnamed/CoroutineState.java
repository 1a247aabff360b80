/*
 * Holds the state of a suspending call that can be resumed: the label, the last result and the
 * values kept across suspension points.
 */
package unnamed;

public final class CoroutineState extends Continuation3 {
    public int label;
    public Object result;
    public final SuspendingCall function;
    public SuspendingCall receiver;
    public String name;
    public Operation operation;
    public Session session;

    public CoroutineState(SuspendingCall function, Continuation3 completion) {
        super(completion);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters the function with nulls for its first two
        // arguments and this object as its continuation.
        this.label |= 0x80000000;
        return this.function.invoke(null, null, this);
    }
}
