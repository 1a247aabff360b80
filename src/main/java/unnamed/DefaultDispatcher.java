/*
 * Provides one shared dispatcher, built in the static initializer, that passes each block to a zx
 * created from the SchedulerDefaults pool sizes, keep-alive time and name. It reports itself as
 * Dispatchers.Default and refuses to be closed.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DefaultDispatcher extends ac0 {

  public static final DefaultDispatcher instance;
  public zx scheduler;

  @Override
  public final void r(px context, Runnable block) {
    // r and s differ only in the int passed with the block to zx.e: 6 here and 2 in s.
    zx.e(scheduler, block, 6);
  }

  @Override
  public final void s(px context, Runnable block) {
    zx.e(scheduler, block, 2);
  }

  @Override
  public final void close() {
    throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
  }

  @Override
  public final String toString() {
    return "Dispatchers.Default";
  }

  /**
   * The requested parallelism is honoured. When it is at least the core pool size, this
   * dispatcher is returned, wrapped by oa1 only when a name is given.
   */
  @Override
  public final tx u(int parallelism, String name) {
    CommonUtils.checkParallelism(parallelism);
    if (parallelism >= SchedulerDefaults.corePoolSize) {
      if (name != null) {
        return new oa1(this, name);
      }
      return this;
    }
    // Below the core pool size, the superclass decides what to return.
    return super.u(parallelism, name);
  }

  @Override
  public final Executor v() {
    return scheduler;
  }

  static {
    int corePoolSize = SchedulerDefaults.corePoolSize;
    int maxPoolSize = SchedulerDefaults.maxPoolSize;
    long idleWorkerKeepAliveNs = SchedulerDefaults.idleKeepAliveNs;
    String schedulerName = SchedulerDefaults.schedulerName;
    DefaultDispatcher dispatcher = new DefaultDispatcher();
    dispatcher.scheduler = new zx(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);

    instance = dispatcher;
  }
}
