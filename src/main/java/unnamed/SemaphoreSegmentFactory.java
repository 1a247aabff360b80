/*
 * Function object of arity 2 that stands for the createSegment reference on SemaphoreConstants and
 * is shared through SEGMENT_FACTORY. invoke unboxes its first argument into a long id and casts
 * its second to the previous SemaphoreSlotSegment. It returns a new segment built from these with
 * 0 as the third argument.
 */
package unnamed;

public final class SemaphoreSegmentFactory extends AbstractTask implements BinaryFunction {

    public static final SemaphoreSegmentFactory SEGMENT_FACTORY = new SemaphoreSegmentFactory(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object idArg, Object previousArg) {
        // longValue accepts any boxed number, so an Integer 3 becomes 3L, while an argument that
        // is not a Number throws ClassCastException.
        long id = ((Number) idArg).longValue();
        SemaphoreSlotSegment previous = (SemaphoreSlotSegment) previousArg;
        int n = SemaphoreConstants.CONFIG_VALUE;
        return new SemaphoreSlotSegment(id, previous, 0);
    }
}
