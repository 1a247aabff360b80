package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.eltefen.hi.BackgroundWorker;

/**
 * Kind 9 (RefreshReceiver): refreshes the status bar notification and the word of the day and
 * schedules the next refresh, then finishes the broadcast. ActionClickListener 1 reads the billing
 * product from details and the activity from activity. Kind 0 is a library listener
 * (ForwardingTask, left out of the build) and does nothing here.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final Object activity;
    public final Object details;

    public RefreshTask(int kind, Object activity, Object details) {
        this.kind = kind;
        this.activity = activity;
        this.details = details;
    }

    @Override
    public final void run() {
        if (kind == 9) {
            try {
                BackgroundWorker.runStartupTasks((Context) activity);
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            } finally {
                if (details != null) {
                    ((BroadcastReceiver.PendingResult) details).finish();
                }
            }
        }
    }
}
