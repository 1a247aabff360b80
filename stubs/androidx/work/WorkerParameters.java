// Stand-in for androidx.work's WorkerParameters: made by WorkManager for each run of a worker.
package androidx.work;

public final class WorkerParameters {
    WorkerParameters() {
    }
}
