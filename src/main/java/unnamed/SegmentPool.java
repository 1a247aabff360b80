/*
 * Keeps recycled Segment objects in a small array of lock-free stacks, picking a stack by masking
 * the calling thread's id, so that take can reuse a segment instead of allocating one. Each stack
 * head's limit field records the stack's total counted size, in steps of 8192. EMPTY_SEGMENT
 * placed in a bucket marks it as claimed by a running take.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
   public static final Segment EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false);
   public static final int BUCKET_COUNT;
   public static final AtomicReference[] hashBuckets;

   static {
      // This is the largest power of two not above twice the processor count minus one: 4
      // processors give 7, so 4 buckets, and one processor gives 1 bucket.
      BUCKET_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
      AtomicReference[] buckets = new AtomicReference[BUCKET_COUNT];

      for(int i = 0; i < BUCKET_COUNT; ++i) {
         buckets[i] = new AtomicReference();
      }

      hashBuckets = buckets;
   }

   public static final void recycle(Segment segment) {
      if (segment.next != null) {
         Requirements.fail("Failed requirement.");
      } else if (segment.prev != null) {
         Requirements.fail("Failed requirement.");
      } else if (!segment.shared) {
         // Masking with BUCKET_COUNT - 1 keeps the index in range; with 4 buckets, thread id 13
         // maps to 13 & 3 = 1.
         int bucketIndex = (int)(Thread.currentThread().getId() & (long)(BUCKET_COUNT - 1));
         AtomicReference bucket = hashBuckets[bucketIndex];
         Segment first = (Segment)bucket.get();
         // A bucket holding the marker is being emptied by take, so the segment is dropped rather
         // than pushed.
         if (first == EMPTY_SEGMENT) {
         } else {
            int pooledBytes;
            if (first != null) {
               pooledBytes = first.limit;
            } else {
               pooledBytes = 0;
            }

            // Caps each stack at 65536 counted bytes, which is eight pushes of 8192; past that,
            // the segment is not kept.
            if (pooledBytes >= 65536) {
            } else {
               segment.next = first;
               segment.pos = 0;
               segment.limit = pooledBytes + 8192;

               // The push retries only while the head is unchanged. If another thread changed the
               // head, the push is abandoned and next is cleared so the dropped segment holds no
               // link.
               do {
                  if (bucket.compareAndSet(first, segment)) {
                     return;
                  }
               } while(bucket.get() == first);

               segment.next = null;
            }
         }
      }
   }

   public static final Segment take() {
      int bucketIndex = (int)(Thread.currentThread().getId() & (long)(BUCKET_COUNT - 1));
      AtomicReference bucket = hashBuckets[bucketIndex];
      Segment locked = EMPTY_SEGMENT;
      // Swapping in the marker claims the whole bucket: until set releases it, a concurrent take
      // allocates a new segment and a concurrent recycle drops its segment.
      Segment first = (Segment)bucket.getAndSet(locked);
      if (first == locked) {
         return new Segment();
      } else if (first == null) {
         bucket.set((Segment)null);
         return new Segment();
      } else {
         bucket.set(first.next);
         first.next = null;
         // Zeroing limit clears the byte count the segment carried as a stack head.
         first.limit = 0;
         return first;
      }
   }
}
