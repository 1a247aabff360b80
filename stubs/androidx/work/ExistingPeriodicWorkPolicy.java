// Stand-in for androidx.work's ExistingPeriodicWorkPolicy: what enqueuing unique work does when work
// of that name is already enqueued.
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    KEEP, REPLACE
}
