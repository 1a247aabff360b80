/*
 * Presents a RawStringArrayList as a read-only List of strings. Reads pass straight through, so
 * later changes to the wrapped list show up here; set, add and remove(int) fall back to
 * AbstractList, which throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class StringListView extends AbstractList implements RawStringList, RandomAccess {
    public final RawStringArrayList list;

    public StringListView(RawStringArrayList list) {
        this.list = list;
    }

    @Override // unnamed.RawStringList
    public final Object getRaw(int i) {
        // Reads the backing elements list directly, without the String cast that get applies.
        return this.list.elements.get(i);
    }

    @Override // unnamed.RawStringList
    public final RawStringList asList() {
        // Already the list view, so it returns itself rather than a new wrapper.
        return this;
    }

    @Override // java.util.List
    public final Object get(int i) {
        return (String) this.list.get(i);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Iterable
    public final Iterator iterator() {
        WrappingIterator iterator = new WrappingIterator(3);
        // Each call wraps a fresh iterator from the backing list, so separate iterators do not
        // share a position.
        iterator.source = this.list.iterator();
        return iterator;
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int i) {
        WrappingListIterator listIterator = new WrappingListIterator(3);
        listIterator.source = this.list.listIterator(i);
        return listIterator;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.list.size();
    }

    @Override // unnamed.RawStringList
    public final List getUnmodifiableList() {
        // A live read-only view of the backing elements: it reflects later changes, but any change
        // made through it throws.
        return Collections.unmodifiableList(this.list.elements);
    }
}
