package unnamed;

public final class CounterRingBuffer extends SharedRingBuffer implements CounterSource {
   // Emits the most recently buffered value increased by the given delta.
   public final void addToLast(int delta) {
      synchronized (this) {
         Object[] buffer = this.buffer;
         // The mask wraps correctly only when the buffer length is a power of two. For example,
         // with length 8, head 6 and size 3, the index is 8 & 7 = 0.
         this.emitValue(((Number) buffer[(int) (this.startIndex + (int) (this.headIndex() + this.bufferSize - this.startIndex) - 1L) & buffer.length - 1]).intValue() + delta);
      }
   }

   public CounterRingBuffer(int size, int capacity, BufferPolicy policy) {
      super(size, capacity, policy);
   }
}
