/*
 * Exposes the keys of an IndexedHashMap as a mutable Set: every query and change goes straight to
 * the backing map, so the set and the map share one size and one content. The bulk mutating calls
 * first run the map's mutability check and then fall back to the superclass implementation.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class HashKeySet extends MutableSetBase implements Serializable {
    /**
     * Built on IndexedHashMap.EMPTY, so every user of EMPTY sees that same backing map.
     */
    public static final HashKeySet EMPTY = new HashKeySet(IndexedHashMap.EMPTY);
    public final IndexedHashMap backingMap;

    public HashKeySet(IndexedHashMap backingMap) {
        super(0);
        // getClass() serves as the null check: a null map throws NullPointerException here rather
        // than on first use.
        backingMap.getClass();
        this.backingMap = backingMap;
    }

    public HashKeySet() {
        this(new IndexedHashMap());
    }

    @Override // unnamed.MutableSetBase
    public final int mapSize() {
        return this.backingMap.entryCount;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        // The result of addKey is read as an index: a negative value means nothing was added, and
        // the method returns false.
        return this.backingMap.addKey(obj) >= 0;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        collection.getClass();
        // Because the check runs before the superclass loop, it also runs when the collection is
        // empty.
        this.backingMap.checkMutable();
        return super.addAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        this.backingMap.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        return this.backingMap.containsKey(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        return new ItemIterator(this.backingMap, 1);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        IndexedHashMap map = this.backingMap;
        map.checkMutable();
        // A negative index means the key is absent, so the method returns false and leaves the map
        // unchanged.
        int index = map.indexOfKey(obj);
        if (index < 0) {
            return false;
        }
        map.removeAt(index);
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.backingMap.checkMutable();
        return super.removeAll(collection);
    }

    @Override // unnamed.MutableSetBase, java.util.Set, java.util.Collection
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.backingMap.checkMutable();
        return super.retainAll(collection);
    }
}
