// Stand-in for androidx.work's WorkRequest: which worker to run, under which constraints, and how
// often (0 = once).
package androidx.work;

public abstract class WorkRequest {
    final Class<? extends ListenableWorker> workerClass;
    final Constraints constraints;
    final long intervalMillis;

    WorkRequest(Class<? extends ListenableWorker> workerClass, Constraints constraints, long intervalMillis) {
        this.workerClass = workerClass;
        this.constraints = constraints;
        this.intervalMillis = intervalMillis;
    }
}
