/*
 * Resumable state for SuspendTask.execute: invokeSuspend stores the resumed value in result, sets
 * the top bit of label and re-enters the owning task with this object.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class SuspendState extends BaseContinuation {
    public int label;
    public SuspendTask source;
    public Iterator iterator;
    public Object result;
    public Object value;
    public Object tag;
    public TaskEntry next;
    public final SuspendTask owner;
    public Serializable serializable;

    public SuspendState(SuspendTask owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits survive: label 2 becomes Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
