// Stand-in for a completion callback of kotlinx.coroutines.
package unnamed;

public interface CompletionTarget {
    void complete();
}
