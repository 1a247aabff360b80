/*
 * A persistent hash-trie node: the 32-bit bitmap marks which 5-bit hash slices at this level are
 * occupied, and children stores only the occupied slots, in bitmap order. put never changes this
 * node; it returns a new node over a new array, either inserting a LeafIndexNode or descending
 * into the existing child with shift + 5. get uses the same slot arithmetic and returns null when
 * the bit is clear. size is carried along so put can adjust it by the changed child's size
 * difference.
 */
package unnamed;

import java.util.Arrays;

public final class BitmapIndexNode implements IndexNode {

    public final int bitmap;
    public final IndexNode[] children;
    public final int size;

    public BitmapIndexNode(int bitmap, IndexNode[] children, int size) {
        this.bitmap = bitmap;
        this.children = children;
        this.size = size;
    }

    /**
     * Joins two nodes into one branch. Example at shift 0: if both hashes end in slice 3, the bits
     * match, so it recurses at shift 5 and wraps the result in a single-child node with bitmap 1
     * << 3. With slices 7 and 2, the nodes are swapped so leaf2 comes first, and the bitmap is
     * 0x84.
     */
    public static BitmapIndexNode merge(LeafIndexNode leaf1, int hash1,
                                        IndexNode leaf2, int hash2,
                                        int shift) {
        IndexNode[] nodes;
        IndexNode first = leaf1;
        int sub1 = hash1 >>> shift & 0x1f;
        int bit1 = 1 << sub1;
        int sub2 = hash2 >>> shift & 0x1f;
        int bit2 = 1 << sub2;

        if (bit1 == bit2) {
            BitmapIndexNode temp = merge(leaf1, hash1, leaf2, hash2, shift + 5);
            nodes = new IndexNode[]{temp};
            return new BitmapIndexNode(bit1, nodes, temp.size);
        } else {
            // keep children ordered by their position in the bitmap
            if (sub1 > sub2) {
                first = leaf2;
                leaf2 = leaf1;
            }

            nodes = new IndexNode[]{first, leaf2};
            return new BitmapIndexNode(bit1 | bit2, nodes, first.size() + leaf2.size());
        }
    }

    @Override
    public IndexNode put(Object key, KeyComparator comparator, int hash, int shift) {
        // A single bit for the slot. For example, hash 0x45 at shift 0 gives slice 5, so index is
        // 0x20.
        int index = 1 << ((hash >>> shift) & 0x1f);
        // Counts the occupied slots below this one to find the array position. For example, bitmap
        // 0b101001 with index 0b100000 leaves 0b001001 below it, so the position is 2.
        int targetIndex = Integer.bitCount(bitmap & (index - 1));
        int nextSize = size;
        BitmapIndexNode newInstance;

        // For a free slot, the array grows by one and the new leaf goes in at targetIndex. Later
        // children shift right, which keeps the array in bitmap order.
        if ((bitmap & index) == 0) {
            IndexNode[] newNodes = new IndexNode[children.length + 1];
            System.arraycopy(children, 0, newNodes, 0, targetIndex);
            newNodes[targetIndex] = new LeafIndexNode(1, key, comparator);
            System.arraycopy(children, targetIndex, newNodes, targetIndex + 1, children.length - targetIndex);
            newInstance = new BitmapIndexNode(bitmap | index, newNodes, nextSize + 1);
        } else {
            IndexNode[] newNodes = Arrays.copyOf(children, children.length);
            newNodes[targetIndex] = children[targetIndex].put(key, comparator, hash, shift + 5);
            // Adds only the child's size change. A put that leaves the child's size the same
            // therefore leaves this node's size the same.
            nextSize += newNodes[targetIndex].size() - children[targetIndex].size();
            newInstance = new BitmapIndexNode(bitmap, newNodes, nextSize);
        }

        return newInstance;
    }

    @Override
    public Object get(int hash, int shift, Object key) {
        int mask = 1 << ((hash >>> shift) & 0x1f);

        if ((bitmap & mask) == 0) {
            return null;
        }

        // Safe only after the bit check above, since a clear bit has no array entry.
        int targetIndex = Integer.bitCount(bitmap & (mask - 1));
        return children[targetIndex].get(hash, shift + 5, key);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CompressedIndex(");
        builder.append("bitmap=" + Integer.toBinaryString(bitmap) + " ");
        for (IndexNode node : children) {
            builder.append(node);
            builder.append(" ");
        }
        builder.append(")");
        return builder.toString();
    }
}
