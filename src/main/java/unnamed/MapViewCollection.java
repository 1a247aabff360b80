/*
 * Presents an IndexedMap as a live collection: kind 0 shows entries and any other kind shows keys.
 * Size, emptiness and clear go straight to the map. Lookups find the key's index with findKey, and
 * for entries they also compare the stored value with Equality.areEqual. Adding always throws,
 * while remove, removeAll and retainAll call checkIsMutable on the map first. Iteration uses
 * ItemIterator, keeping kind 0 and mapping any other kind to 1.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapViewCollection extends AbstractMapView {
    public final IndexedMap map;
    public final int kind;

    public MapViewCollection(IndexedMap map, int kind) {
        super(0);
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final int getSize() {
        int size;
        switch (this.kind) {
            case 0:
                size = this.map.length;
                break;
            default:
                size = this.map.length;
                break;
        }
        return size;
    }

    @Override
    public final boolean add(Object obj) {
        // For kind 0 the cast runs first, so a null argument gives NullPointerException and a
        // non-entry gives ClassCastException before the UnsupportedOperationException.
        switch (this.kind) {
            case 0:
                ((Map.Entry) obj).getClass();
                throw new UnsupportedOperationException();
            case 1:
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                // getClass() makes a null collection fail with NullPointerException before the
                // unsupported-operation error.
                collection.getClass();
                throw new UnsupportedOperationException();
            default:
                collection.getClass();
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                break;
            default:
                this.map.clear();
                break;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        boolean contained;
        IndexedMap map = this.map;
        switch (this.kind) {
            case 0:
                // With the map holding a=1, entry (a,1) is found, (a,2) is not because the values
                // differ, and the plain key a is not an entry, so it gives false.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    int index = map.findKey(entry.getKey());
                    contained = index >= 0 && Equality.areEqual(map.valuesArray[index], entry.getValue());
                } else {
                    contained = false;
                }
                break;
            default:
                contained = map.containsKey(obj);
                break;
        }
        return contained;
    }

    @Override
    public boolean containsAll(Collection elements) {
        switch (this.kind) {
            case 0:
                // A null collection fails here; entry checks are left to the map's
                // containsAllEntries, while the key view falls back to the superclass.
                elements.getClass();
                return this.map.containsAllEntries(elements);
            default:
                return super.containsAll(elements);
        }
    }

    @Override
    public final boolean isEmpty() {
        boolean empty;
        IndexedMap map = this.map;
        switch (this.kind) {
            case 0:
                empty = map.isEmpty();
                break;
            default:
                empty = map.isEmpty();
                break;
        }
        return empty;
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        IndexedMap map = this.map;
        switch (kind) {
            case 0:
                return new ItemIterator(map, 0);
            default:
                return new ItemIterator(map, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        boolean removed;
        switch (this.kind) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    IndexedMap map = this.map;
                    // checkIsMutable runs before the lookup, so it applies even when the entry is
                    // absent.
                    map.checkIsMutable();
                    int index = map.findKey(entry.getKey());
                    removed = false;
                    // The entry is removed only when key and value both match; with a=1, removing
                    // (a,2) leaves the map unchanged and returns false.
                    if (index >= 0 && Equality.areEqual(map.valuesArray[index], entry.getValue())) {
                        map.removeEntryAt(index);
                        removed = true;
                    }
                } else {
                    removed = false;
                }
                break;
            default:
                IndexedMap keyMap = this.map;
                keyMap.checkIsMutable();
                // A missing key gives a negative index, and the method returns false without
                // touching the map.
                int keyIndex = keyMap.findKey(obj);
                if (keyIndex < 0) {
                    removed = false;
                } else {
                    keyMap.removeEntryAt(keyIndex);
                    removed = true;
                }
                break;
        }
        return removed;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        // The null check and the mutability check run before delegating, so both apply even when
        // the argument is empty.
        elements.getClass();
        switch (this.kind) {
            case 0:
                this.map.checkIsMutable();
                break;
            default:
                this.map.checkIsMutable();
                break;
        }
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        // Same order as removeAll: null check, then mutability check, then the superclass does the
        // work.
        elements.getClass();
        switch (this.kind) {
            case 0:
                this.map.checkIsMutable();
                break;
            default:
                this.map.checkIsMutable();
                break;
        }
        return super.retainAll(elements);
    }
}
