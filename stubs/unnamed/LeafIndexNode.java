// Stand-in for a leaf of a library's persistent hash index: one key, replaced by an equal key.
package unnamed;

/**
 * Holds one key; get checks only key equality through the comparator and ignores hash and shift.
 */
public final class LeafIndexNode implements IndexNode {
    public final int hash;
    public final Object key;
    public final KeyComparator comparator;

    public LeafIndexNode(int hash, Object key, KeyComparator comparator) {
        this.hash = hash;
        this.key = key;
        this.comparator = comparator;
    }

    @Override
    public IndexNode put(Object newKey, KeyComparator comparator, int newHash, int shift) {
        if (comparator.same(key, newKey)) {
            return new LeafIndexNode(newHash, newKey, comparator);
        }
        return BitmapIndexNode.merge(new LeafIndexNode(newHash, newKey, comparator), newHash, this, hash, shift);
    }

    @Override
    public Object get(int hash, int shift, Object key) {
        return comparator.same(this.key, key) ? this.key : null;
    }

    @Override
    public int size() {
        return 1;
    }
}
