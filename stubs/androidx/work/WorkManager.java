// Stand-in for androidx.work's WorkManager: enqueued work really runs, on a Handler of the main looper
// (so under Robolectric it runs when the main looper is idled). Periodic work runs again after each
// interval; work whose constraints are not met checks again a minute later. A worker that throws is
// logged, as a failed run. Nothing is kept across processes.
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;

public final class WorkManager {
    private static final long CONSTRAINTS_RECHECK_MILLIS = 60 * 1000L;
    private static WorkManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, WorkRequest> uniqueWork = new HashMap<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new WorkManager(appContext);
        }
        return instance;
    }

    public void enqueue(WorkRequest request) {
        schedule(request, 0);
    }

    public void enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy,
            PeriodicWorkRequest request) {
        WorkRequest existing = uniqueWork.get(uniqueWorkName);
        if (existing != null) {
            if (policy == ExistingPeriodicWorkPolicy.KEEP) {
                return;
            }
            handler.removeCallbacksAndMessages(existing);
        }
        uniqueWork.put(uniqueWorkName, request);
        enqueue(request);
    }

    private void schedule(WorkRequest request, long delayMillis) {
        handler.postAtTime(() -> run(request), request, SystemClock.uptimeMillis() + delayMillis);
    }

    private void run(WorkRequest request) {
        if (!request.constraints.areMet(context)) {
            schedule(request, CONSTRAINTS_RECHECK_MILLIS);
            return;
        }
        try {
            Worker worker = (Worker) request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters());
            worker.doWork();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e("WorkManager", "Work " + request.workerClass.getName() + " failed", e);
        }
        if (request.intervalMillis > 0) {
            schedule(request, request.intervalMillis);
        }
    }
}
