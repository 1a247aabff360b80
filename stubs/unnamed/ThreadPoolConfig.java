// Stand-in for a library's thread pool setting (ThreadPools).
package unnamed;

public final class ThreadPoolConfig {
    public final int kind;

    public ThreadPoolConfig(int kind) {
        this.kind = kind;
    }
}
