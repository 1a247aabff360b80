// Stand-in for a coroutine context of a library.
package unnamed;

public interface TaskContext {
}
