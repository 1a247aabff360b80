// Stand-in for a node of a library's persistent hash index (BitmapIndexNode).
package unnamed;

public interface IndexNode {
    IndexNode put(Object key, KeyComparator comparator, int hash, int shift);

    Object get(int hash, int shift, Object key);

    int size();
}
