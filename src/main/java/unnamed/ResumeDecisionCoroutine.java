/*
 * A continuation that settles the race between resuming and suspending through one int decision
 * field updated with Unsafe compare-and-swap. The field starts at 0. A resume that arrives first
 * moves it to 2. If the field is already 1, resume is forwarded to the intercepted delegate. Any
 * other value means a second resume and raises an illegal-state error.
 */
package unnamed;

import sun.misc.Unsafe;

public final class ResumeDecisionCoroutine extends ContinuationBase {
    public static final long DECISION_OFFSET;
    private volatile int _decision$volatile;

    static {
        try {
            // The field offset is looked up once when the class initialises. Any reflection
            // failure is rethrown unchecked, which makes the class unusable.
            DECISION_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(ResumeDecisionCoroutine.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ResumeDecisionCoroutine(Continuation2 continuation2, ExecutionContext context) {
        super(continuation2, context);
    }

    @Override
    public final void resumeWith(Object object) {
        this.resumeOnce(object);
    }

    @Override
    public final void resumeOnce(Object object) {
        Unsafe unsafe;
        long offset;
        // Either moves the decision from 0 to 2, or, when it is already 1,
        // resumes the intercepted delegate with the wrapped result.
        do {
            unsafe = UnsafeHolder.UNSAFE;
            offset = DECISION_OFFSET;
            int decision = unsafe.getIntVolatile(this, offset);
            if (decision != 0) {
                if (decision == 1) {
                    ResumeHelper.resumeWith(LongArrayHolder.intercepted(this.delegate), ResultWrapper.wrap(object));
                    return;
                }
                ErrorUtil.illegalState("Already resumed");
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, 0, 2));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
