/*
 * Two shared pool configurations, built once with arguments 1 and 0.
 */
package unnamed;

public final class ThreadPools {
    public static final ThreadPoolConfig primary = new ThreadPoolConfig(1);
    public static final ThreadPoolConfig secondary = new ThreadPoolConfig(0);
}
