/*
 * Holds the settings for one dispatch. When dispatch() runs, it acts on whatever target was
 * assigned: an IndexedTarget receives index and the host's payload, and a StopHandle is stopped.
 */
package unnamed;

public final class ValueDispatcher {
    public final DispatchHost host;
    public final Object key;
    public final DispatchCallback keyCallback;
    public final DispatchCallback valueCallback;
    public final Object value;
    public final DispatchOptions options;
    public Object target;
    public final DispatchCallback doneCallback;
    /**
     * Stays -1 until it is assigned from outside; dispatch passes it as it is, so an unset index
     * reaches the target as -1.
     */
    public int index = -1;

    public ValueDispatcher(DispatchHost host, Object key, DispatchCallback keyCallback, DispatchCallback valueCallback, Object value, DispatchOptions options, DispatchCallback doneCallback) {
        this.host = host;
        this.key = key;
        this.keyCallback = keyCallback;
        this.valueCallback = valueCallback;
        this.value = value;
        this.options = options;
        this.doneCallback = doneCallback;
    }

    public final void dispatch() {
        Object obj = this.target;
        // Either deliver to an indexed target or stop a running handle
        if (obj instanceof IndexedTarget) {
            ((IndexedTarget) obj).deliver(this.index, this.host.payload);
        } else {
            // A null target, or one of any other type, matches neither check, so dispatch does
            // nothing.
            StopHandle stopHandle = obj instanceof StopHandle ? (StopHandle) obj : null;
            if (stopHandle != null) {
                stopHandle.stop();
            }
        }
    }
}
