// Stand-in for kotlinx.coroutines' JobNode (ErrorCallbackTask).
package unnamed;

public abstract class CompletionNode {
    public abstract boolean isOnCancelling();

    public abstract void invoke(Throwable cause);
}
