// Stand-in for a coroutine scope of a library (ConstantProviderHolder).
package unnamed;

public interface TaskScope {
    TaskContext provide();
}
