package unnamed;

import android.content.Intent;

import com.eltefen.hi.PopupActivity;

/**
 * Kind 5: the popup found no word yet; it tries the intent again with one retry fewer.
 */
public final class RetryRunnable implements Runnable {
    public final PopupActivity activity;
    public final Intent intent;
    public final int retries;
    public final int kind;

    public RetryRunnable(PopupActivity activity, Intent intent, int retries, int kind) {
        this.activity = activity;
        this.intent = intent;
        this.retries = retries;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.handleIntent(intent, retries - 1);
    }
}
