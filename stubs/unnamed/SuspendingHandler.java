// Stand-in for a suspending function of a library that SuspendingCallback resumes.
package unnamed;

public interface SuspendingHandler {
    Object handle(Object value, SuspendingCallback continuation);
}
