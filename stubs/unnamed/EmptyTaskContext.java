// Stand-in for Kotlin's EmptyCoroutineContext.
package unnamed;

public final class EmptyTaskContext implements TaskContext {
    public static final EmptyTaskContext INSTANCE = new EmptyTaskContext();
}
