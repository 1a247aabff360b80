/*
 * Array-backed mutable list that keeps its items in elements[0, size) and grows the array on
 * demand. Insertions go through makeRoom, which shifts the tail right. Removals shift it left and
 * null the freed slots so the array keeps no stale references. Public mutators call checkMutable
 * first; insert, insertAll, removeElementAt, removeRange and filterElements skip that check and
 * rely on their callers. Structural changes increment modCount, which set leaves alone.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractMutableList implements RandomAccess, Serializable {
   /**
    * Shared zero-capacity instance, marked immutable in the static initializer, so any public
    * mutator called on it fails in checkMutable.
    */
   public static final ObjectArrayList EMPTY;
   /**
    * Slots from size to the array's end are spare capacity; the removal paths keep them null.
    */
   public Object[] elements;
   public int size;
   public boolean immutable;

   /**
    * Static accessor for the given list's inherited modCount.
    */
   public static final int getModCount(ObjectArrayList instance) {
      return instance.modCount;
   }

   public ObjectArrayList(int capacity) {
      super(0);
      // A negative capacity is rejected through the helper before any array is allocated.
      if (capacity < 0) {
         ChaCha20Poly1305Serializer.throwIllegalArgument("capacity must be non-negative.");
         throw null;
      }

      this.elements = new Object[capacity];
   }

   public final void checkMutable() {
      if (this.immutable)
         Immutables.throwReadOnly();

   }

   @Override
   public final int getSize() {
      return this.size;
   }

   public Object get(int index) {
      ListChecks.checkElementIndex(index, this.size);
      return this.elements[index];
   }

   public void add(int index, Object element) {
      this.checkMutable();
      ListChecks.checkPositionIndex(index, this.size);
      ++this.modCount;
      this.makeRoom(index, 1);
      this.elements[index] = element;
   }

   public boolean addAll(int index, Collection collection) {
      this.checkMutable();
      ListChecks.checkPositionIndex(index, this.size);
      // The size is read once, and exactly that many items are taken from the iterator. An empty
      // collection leaves the contents unchanged but still increments modCount and returns false.
      int count = collection.size();
      this.insertAll(index, collection, count);
      return count > 0;
   }

   public boolean add(Object element) {
      this.checkMutable();
      int size = this.size;
      ++this.modCount;
      this.makeRoom(size, 1);
      this.elements[size] = element;
      return true;
   }

   public boolean addAll(Collection collection) {
      this.checkMutable();
      int count = collection.size();
      this.insertAll(this.size, collection, count);
      return count > 0;
   }

   @Override
   public final Object removeAt(int index) {
      this.checkMutable();
      ListChecks.checkElementIndex(index, this.size);
      return this.removeElementAt(index);
   }

   public void clear() {
      this.checkMutable();
      this.removeRange(0, this.size);
   }

   public boolean equals(Object other) {
      if (other != this) {
         // Any List can be equal, not only another ObjectArrayList, when sizes match and elements
         // are pairwise equal by Equality.areEqual.
         if (other instanceof List) {
            List list = (List)other;
            Object[] elements = this.elements;
            int size = this.size;
            if (size == list.size()) {
               for (int i = 0; i < size; ++i) {
                  if (!Equality.areEqual(elements[i], list.get(i))) {
                     return false;
                  }
               }

               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      Object[] elements = this.elements;
      int size = this.size;
      int hash = 1;

      for(int i = 0; i < size; ++i) {
         Object element = elements[i];
         int elementHash;
         if (element != null) {
            elementHash = element.hashCode();
         } else {
            elementHash = 0;
         }

         // Same formula as List.hashCode; for [null, "a"] the hash goes 1*31+0 = 31, then 31*31+97
         // = 1058.
         hash = hash * 31 + elementHash;
      }

      return hash;
   }

   public int indexOf(Object element) {
      for(int i = 0; i < this.size; ++i) {
         if (Equality.areEqual(this.elements[i], element)) {
            return i;
         }
      }

      return -1;
   }

   public boolean isEmpty() {
      return this.size == 0;
   }

   public Iterator iterator() {
      return this.listIterator(0);
   }

   public final void insertAll(int index, Collection collection, int count) {
      ++this.modCount;
      this.makeRoom(index, count);
      Iterator iterator = collection.iterator();

      for(int i = 0; i < count; ++i) {
         this.elements[index + i] = iterator.next();
      }

   }

   public final void insert(int index, Object element) {
      ++this.modCount;
      this.makeRoom(index, 1);
      this.elements[index] = element;
   }

   public int lastIndexOf(Object element) {
      for(int i = this.size - 1; i >= 0; --i) {
         if (Equality.areEqual(this.elements[i], element)) {
            return i;
         }
      }

      return -1;
   }

   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   public ListIterator listIterator(int index) {
      ListChecks.checkPositionIndex(index, this.size);
      return new ObjectArrayListIterator(this, index);
   }

   // Opens a gap of count slots at index, growing the backing array when needed.
   public final void makeRoom(int index, int count) {
      int required = this.size + count;
      // If size + count overflows int it turns negative, and this is reported as OutOfMemoryError
      // instead of attempting an allocation.
      if (required < 0) {
         throw new OutOfMemoryError();
      } else {
         Object[] array = this.elements;
         if (required > array.length) {
            int newCapacity = ListChecks.newCapacity(array.length, required);
            array = Arrays.copyOf(this.elements, newCapacity);
            this.elements = array;
         }

         // Shifts [index, size) right by count. Example: size 3, index 1, count 2 moves slots 1..2
         // to 3..4 and sets size to 5, leaving slots 1 and 2 for the caller to fill.
         ArrayUtils.copyInto(index + count, index, this.size, array, array);
         this.size += count;
      }
   }

   public boolean remove(Object element) {
      this.checkMutable();
      int index = this.indexOf(element);
      if (index >= 0) {
         this.removeAt(index);
      }

      // Returns false and changes nothing when the element is absent; removeAt repeats the
      // mutability check.
      return index >= 0;
   }

   public boolean removeAll(Collection collection) {
      this.checkMutable();
      return this.filterElements(0, this.size, collection, false) > 0;
   }

   public final Object removeElementAt(int index) {
      ++this.modCount;
      Object[] array = this.elements;
      Object removed = array[index];
      ArrayUtils.copyInto(index, index + 1, this.size, array, array);
      // The last slot is nulled after the left shift so the list does not keep a duplicate
      // reference there.
      this.elements[this.size - 1] = null;
      --this.size;
      return removed;
   }

   /**
    * The second argument is a count, not an end index; clear passes (0, size). The tail after the
    * range slides left, and the freed slots at the end are nulled.
    */
   public final void removeRange(int start, int count) {
      if (count > 0) {
         ++this.modCount;
      }

      Object[] array = this.elements;
      ArrayUtils.copyInto(start, start + count, this.size, array, array);
      int size = this.size;
      ArrayHelper.clearRange(this.elements, size - count, size);
      this.size -= count;
   }

   public boolean retainAll(Collection collection) {
      this.checkMutable();
      return this.filterElements(0, this.size, collection, true) > 0;
   }

   // Keeps the elements whose membership in the collection equals retain; returns how many were removed.
   public final int filterElements(int offset, int count, Collection collection, boolean retain) {
      int index = 0;
      int kept = 0;

      Object[] array;
      while(true) {
         array = this.elements;
         if (index >= count) {
            break;
         }

         int position = offset + index;
         // Kept elements are compacted toward offset in their order. Example: [a, b, c, d] with
         // removeAll({b, d}) keeps a and c in slots 0 and 1, so kept is 2 and removed is 2.
         if (collection.contains(array[position]) == retain) {
            array[kept + offset] = array[position];
            ++kept;
         }

         ++index;
      }

      int removed = count - kept;
      // Closes the gap between the kept prefix and any elements after the filtered range, then
      // nulls the unused tail.
      ArrayUtils.copyInto(offset + kept, count + offset, this.size, array, array);
      int size = this.size;
      ArrayHelper.clearRange(this.elements, size - removed, size);
      if (removed > 0) {
         ++this.modCount;
      }

      this.size -= removed;
      return removed;
   }

   /**
    * Replaces in place without touching modCount, since the size stays the same.
    */
   public Object set(int index, Object element) {
      this.checkMutable();
      ListChecks.checkElementIndex(index, this.size);
      Object[] array = this.elements;
      Object previous = array[index];
      array[index] = element;
      return previous;
   }

   public List subList(int fromIndex, int toIndex) {
      ListChecks.checkRangeIndexes(fromIndex, toIndex, this.size);
      // The sublist receives the current backing array, the start offset and its length, with this
      // list as owner.
      return new ObjectArrayListSubList(this.elements, fromIndex, toIndex - fromIndex, null, this);
   }

   public Object[] toArray() {
      return ArrayUtils.copyRange(this.elements, 0, this.size);
   }

   public Object[] toArray(Object[] array) {
      int length = array.length;
      int size = this.size;
      Object[] elements = this.elements;
      if (length < size) {
         // A too-small array is replaced by a new one of the same runtime type holding exactly
         // size elements.
         return Arrays.copyOfRange(elements, 0, size, array.getClass());
      } else {
         ArrayUtils.copyInto(0, 0, size, elements, array);
         size = this.size;
         // When the given array has spare room, the slot right after the last element is set to
         // null.
         if (size < array.length) {
            array[size] = null;
         }

         return array;
      }
   }

   public String toString() {
      return ArrayHelper.rangeToString(this.elements, 0, this.size, this);
   }

   static {
      ObjectArrayList emptyList = new ObjectArrayList(0);
      emptyList.immutable = true;
      EMPTY = emptyList;
   }
}
