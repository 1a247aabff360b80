// Stand-in for Kotlin's ContinuationImpl (SuspendingCallback).
package unnamed;

/**
 * Lacks the resumeWith and context of Kotlin's ContinuationImpl.
 */
public abstract class Continuation3 {
    public final Continuation3 completion;

    public Continuation3(Continuation3 completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
