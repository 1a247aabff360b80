// Stand-in for Guava AbstractFuture's atomic helper (ThreadNode).
package unnamed;

public final class FutureSync {
    public static final FutureSync atomicHelper = new FutureSync();

    public void putThread(ThreadNode node, Thread thread) {
        node.owner = thread;
    }
}
