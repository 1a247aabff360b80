/*
 * Filters change notifications. The object is passed on only when source.value differs from the
 * last value forwarded. Starting from -1 means the first change is forwarded unless the source
 * value is itself -1.
 */
package unnamed;

public final class ValueObserver
implements ChangeObserver {
    public int lastValue;
    public final ValueSource2 source;
    public final ValueListener listener;

    public ValueObserver(ValueSource2 valueSource2, ValueListener valueListener) {
        this.lastValue = -1;
        this.source = valueSource2;
        this.listener = valueListener;
    }

    // Forwards only when the source's value differs from the last one seen
    @Override
    public final void onChanged(Object object) {
        int n = this.lastValue;
        int n2 = this.source.value;
        if (n == n2) return;
        this.lastValue = n2;
        this.listener.onChanged(object);
    }
}
