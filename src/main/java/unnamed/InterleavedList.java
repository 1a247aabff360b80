/*
 * Read-only list of size items that reads every second slot of a shared array, beginning at
 * offset.
 */
package unnamed;

import java.util.Objects;

public final class InterleavedList extends IndexedImmutableList {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int size;

    public InterleavedList(Object[] elements, int offset, int size) {
        this.elements = elements;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final Object get(int i) {
        MobileAdsHelper.checkElementIndex(i, this.size);
        // elements are stored in pairs; take every second one starting at offset
        Object obj = this.elements[(i + i) + this.offset];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
