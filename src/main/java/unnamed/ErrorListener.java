package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Kind 26: failure of the Drive authorisation request, logged. fail() reports a billing
 * parameter that is missing.
 */
public final class ErrorListener implements OnFailureListener {
    public final int kind;

    public ErrorListener(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.getStackTrace(e);
    }
}
