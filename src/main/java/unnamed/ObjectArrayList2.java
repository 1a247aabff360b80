/*
 * Stores objects in a growable array plus a count, where size marks how many leading slots are in
 * use. Every mutator calls a() first and bumps modCount. Reads and writes check their index with
 * checkIndex. Inserts grow the array through ArrayCapacity.grow when it is full. g returns a
 * mutable copy with a chosen capacity. emptyList wraps the shared zero-length array and is built
 * non-mutable.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList2 extends n04 implements RandomAccess {

    public static final Object[] emptyArray = new Object[0];
    public static final ObjectArrayList2 emptyList = new ObjectArrayList2(emptyArray, 0, false);
    public Object[] array;
    public int size;

    public ObjectArrayList2(Object[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        a();
        // Index equal to size appends at the end; a negative index or one above size falls through
        // to the exception.
        if (index >= 0) {
            int currentSize = this.size;
            if (index <= currentSize) {
                int next = index + 1;
                Object[] elements = this.array;
                if (currentSize < elements.length) {
                    // Shifts the tail one slot right in place; when index equals size, this copies
                    // zero elements.
                    System.arraycopy(elements, index, elements, next, currentSize - index);
                } else {
                    // The new array gets a gap at index while copying. For example, with size 10
                    // and index 3, elements 0..2 keep their slots and elements 3..9 move to 4..10.
                    Object[] grown = new Object[ArrayCapacity.grow(elements.length, 3, 2, 1, 10)];
                    System.arraycopy(this.array, 0, grown, 0, index);
                    System.arraycopy(this.array, index, grown, next, this.size - index);
                    this.array = grown;
                }
                this.array[index] = element;
                this.size++;
                this.modCount++;
                return;
            }
        }
        Immutables.throwIndexOutOfBounds(StringUtil.concat(index, "Index:", this.size, ", Size:"));
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            Immutables.throwIndexOutOfBounds(StringUtil.concat(index, "Index:", this.size, ", Size:"));
        }
    }

    @Override
    public final h14 g(int capacity) {
        // A capacity below size is refused through qh1.f() and returns null. A capacity of 0 only
        // passes when size is 0 and reuses the shared emptyArray.
        if (capacity >= this.size) {
            return new ObjectArrayList2(capacity == 0 ? emptyArray : Arrays.copyOf(this.array, capacity), this.size, true);
        }
        qh1.f();
        return null;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.array[index];
    }

    @Override
    public final Object remove(int index) {
        a();
        checkIndex(index);
        Object[] elements = this.array;
        Object removed = elements[index];
        int currentSize = this.size;
        if (index < currentSize - 1) {
            // Removing the last element needs no shift; otherwise the elements after index move
            // one slot left.
            System.arraycopy(elements, index + 1, elements, index, (currentSize - index) - 1);
        }
        this.size--;
        this.modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        a();
        checkIndex(index);
        Object[] elements = this.array;
        Object previous = elements[index];
        elements[index] = element;
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object element) {
        a();
        int currentSize = this.size;
        Object[] copyOf = this.array;
        // A full array is copied into a larger one before the append writes at the old size.
        if (currentSize == copyOf.length) {
            copyOf = Arrays.copyOf(copyOf, ArrayCapacity.grow(copyOf.length, 3, 2, 1, 10));
            this.array = copyOf;
        }
        Object[] target = copyOf;
        int position = this.size;
        this.size = position + 1;
        target[position] = element;
        this.modCount++;
        return true;
    }
}
