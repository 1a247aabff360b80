/*
 * Walks the nodes of a LinkedNodeMap in link order and fails fast when the map changes behind it.
 * The map's header node acts as a sentinel: the walk starts at header.next and stops on reaching
 * header again.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class LinkedEntryIterator implements Iterator {
    /**
     * 1 makes next() return each node's payload; any other value returns the node itself.
     */
    public final int iterationMode;
    public final LinkedNodeMap map;
    public LinkedNode nextEntry;
    public LinkedNode lastReturned;
    public int expectedModCount;

    public LinkedEntryIterator(LinkedNodeMap map, int i) {
        this.iterationMode = i;
        this.map = map;
        this.nextEntry = map.header.next;
        this.lastReturned = null;
        this.expectedModCount = map.modCount;
    }

    public final Object nextValue() {
        return nextNode();
    }

    public final LinkedNode nextNode() {
        LinkedNode node = this.nextEntry;
        LinkedNodeMap nodeMap = this.map;
        if (node != nodeMap.header) {
            // A modCount that differs from the one captured at creation or at the last remove()
            // means the map changed outside this iterator.
            if (nodeMap.modCount != this.expectedModCount) {
                throw new ConcurrentModificationException();
            }
            this.nextEntry = node.next;
            this.lastReturned = node;
            return node;
        }
        // Reached only when the cursor is back at the header, past the last node.
        Immutables.throwNoSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.nextEntry != this.map.header;
    }

    @Override // java.util.Iterator
    public Object next() {
        switch (this.iterationMode) {
            case 1:
                return nextNode().payload;
            default:
                return nextValue();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        // remove() is allowed once per next(): lastReturned is cleared afterwards, so a second
        // call goes to throwIllegalState.
        LinkedNode node = this.lastReturned;
        if (node != null) {
            LinkedNodeMap nodeMap = this.map;
            nodeMap.removeNode(node, true);
            this.lastReturned = null;
            // Resyncs the expected count with the map's own change, so this iterator's removal
            // does not trip the check in nextNode.
            this.expectedModCount = nodeMap.modCount;
            return;
        }
        RuntimeChecks.throwIllegalState();
    }
}
