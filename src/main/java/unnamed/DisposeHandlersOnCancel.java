/*
 * Cancellation handler that disposes every stored handle, in array order, when onCancelled is
 * called.
 */
package unnamed;

public final class DisposeHandlersOnCancel implements CancelHandler {
    public final HandleNode[] handles;

    public DisposeHandlersOnCancel(HandleNode[] handles) {
        this.handles = handles;
    }

    public final void disposeAll() {
        for (HandleNode node : handles) {
            Disposable handle = node.handle;
            // A node whose handle was never set stops the loop with an error, and later handles
            // stay undisposed. throw null raises NullPointerException if the helper returns.
            if (handle == null) {
                Equality.throwUninitialized("handle");
                throw null;
            }
            handle.dispose();
        }
    }

    @Override
    public final void onCancelled(Throwable cause) {
        disposeAll();
    }

    @Override
    public final String toString() {
        return "DisposeHandlersOnCancel[" + handles + "]";
    }
}
