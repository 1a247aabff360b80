/*
 * Suspendable reads of a value at, or before, a millisecond time offset.
 */
package unnamed;

public interface TimedValueSource {
    Object readAt(long timeOffsetMs, SuspendLambda continuation);

    Object readBefore(long timeOffsetMs, SuspendLambda continuation);
}
