/*
 * Holds a message and, once ensureMutable passes, resets its instance as a ResourceReleaser.
 */
package unnamed;

public final class ConnectionCloser extends ResourceHolderBase {
    public ConnectionCloser(GeneratedMessage socket) {
        super(socket);
    }

    public final void closeAll() {
        ensureMutable();
        ResourceReleaser.reset((ResourceReleaser) instance);
    }
}
