/*
 * A ListIterator over a ListCompanion that can move in both directions but rejects add and set.
 * The cursor sits between elements: index is the element next() would return, and index - 1 is the
 * one previous() returns.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends IndexedIteratorBase implements ListIterator {
    public final ListCompanion list;

    public ReadOnlyListIterator(ListCompanion listCompanion, int i) {
        super(listCompanion);
        this.list = listCompanion;
        ListIndexChecker checker = ListCompanion.Companion;
        int size = listCompanion.size();
        checker.getClass();
        ListIndexChecker.checkPositionIndex(i, size);
        this.index = i;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            // Steps back before reading: at index 2, previous() returns element 1 and leaves index
            // at 1.
            int i = this.index - 1;
            this.index = i;
            return this.list.get(i);
        }
        Immutables.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // At the start of the list this gives -1, as ListIterator requires.
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
