/*
 * Completion node that ignores the throwable passed to invoke, calls complete on its stored
 * target, and reports false from isOnCancelling.
 */
package unnamed;

public final class ErrorCallbackTask extends CompletionNode {
    public final CompletionTarget callback;

    public ErrorCallbackTask(CompletionTarget completionTarget) {
        this.callback = completionTarget;
    }

    @Override
    public final boolean isOnCancelling() {
        return false;
    }

    @Override
    public final void invoke(Throwable th) {
        this.callback.complete();
    }
}
