/*
 * Read-only list iterator that moves a cursor between positions 0 and size over an IndexedList.
 * The size is captured at construction, so hasNext compares against that snapshot rather than the
 * list's current size. next and previous move the cursor and read through getElementAt, while add
 * and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class UnmodifiableListIterator extends ReadOnlyIterator implements ListIterator {
    public final IndexedList list;
    public int index;
    public final int size;

    public UnmodifiableListIterator(IndexedList list, int index) {
        super(5);
        int size = list.size();
        // The start index may equal size, putting the cursor after the last element; for size 3,
        // index 3 is allowed, hasNext is false, and previous returns element 2.
        if (index >= 0 && index <= size) {
            this.size = size;
            this.index = index;
            this.list = list;
            return;
        }
        // Indexes such as -1 or size+1 are reported by this call; throw null is reached only if it
        // returns.
        Immutables.indexOutOfBounds(DrawableFactory.badPositionIndex(index, size, "index"));
        throw null;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object getElementAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // next reads at index and then advances, while previous decrements and then reads, so
            // alternating the two returns the same element.
            int i = this.index;
            this.index = i + 1;
            return getElementAt(i);
        }
        Immutables.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return getElementAt(i);
        }
        Immutables.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // At position 0 this gives -1, the ListIterator value for having no previous element.
        return this.index - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
