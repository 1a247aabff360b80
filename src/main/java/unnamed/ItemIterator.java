/*
 * Iterates a BuilderMap in one of three views chosen by kind: entry references for 0, keys for 1
 * and values for any other value. Each call to next first checks for concurrent modification, then
 * returns the item at index, stores that slot in lastIndex, advances index and calls initNext.
 * Once index reaches the map's length, next goes to throwNoSuchElement instead.
 */
package unnamed;

import java.util.Iterator;

public final class ItemIterator extends BuilderIterator implements Iterator, MappedMarker {
    public final int kind;

    public ItemIterator(BuilderMap builderMap, int i) {
        super(0);
        this.kind = i;
        this.map = builderMap;
        // Stays -1 until next returns an item.
        this.lastIndex = -1;
        // Snapshot of the map's modCount, taken when the iterator is built.
        this.expectedModCount = builderMap.modCount;
        // Positions index before the first call to next.
        initNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0: {
                checkForComodification();
                int i = this.index;
                BuilderMap builderMap = (BuilderMap) this.map;
                if (i < builderMap.length) {
                    this.index = i + 1;
                    this.lastIndex = i;
                    // The entry is built from the map and slot i.
                    MapEntryRef entry = new MapEntryRef(builderMap, i);
                    initNext();
                    return entry;
                }
                Immutables.throwNoSuchElement();
                return null;
            }
            case 1: {
                checkForComodification();
                int i = this.index;
                BuilderMap builderMap = (BuilderMap) this.map;
                if (i < builderMap.length) {
                    this.index = i + 1;
                    this.lastIndex = i;
                    Object obj = builderMap.keysArray[i];
                    initNext();
                    return obj;
                }
                Immutables.throwNoSuchElement();
                return null;
            }
            default: {
                checkForComodification();
                int i = this.index;
                BuilderMap builderMap = (BuilderMap) this.map;
                if (i < builderMap.length) {
                    this.index = i + 1;
                    this.lastIndex = i;
                    Object[] objArr = builderMap.valuesArray;
                    objArr.getClass();
                    // Reads through lastIndex, which was just set to i, so it uses the same slot
                    // the key view would use.
                    Object obj2 = objArr[this.lastIndex];
                    initNext();
                    return obj2;
                }
                Immutables.throwNoSuchElement();
                return null;
            }
        }
    }
}
