/*
 * Holds the resume state for a suspended call: invokeSuspend stores the resumed value in result,
 * sets the sign bit of state, and calls collector.emit again with this object.
 */
package unnamed;

public final class EmitContinuation extends Continuation3 {
    public jf0 owner;
    public Object result;
    public int state;

    public Object lastResult;
    public final jf0 collector;

    public EmitContinuation(jf0 collector, Continuation2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object lastResult) {
        this.result = lastResult;
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
