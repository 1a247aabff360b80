/*
 * When run, hands a fixed form error to a consent-form dismissal listener, choosing the error from
 * the code given at construction.
 */
package unnamed;

import com.google.android.ump.ConsentForm;

public final class ConsentDismissRunnable implements Runnable {
    public final int code;
    public final ConsentForm.OnConsentFormDismissedListener listener;

    public ConsentDismissRunnable(ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener, int i) {
        this.code = i;
        this.listener = onConsentFormDismissedListener;
    }

    @Override
    public final void run() {
        int finalCode = this.code;
        final ConsentForm.OnConsentFormDismissedListener finalListener = this.listener;
        // Codes 0, 1 and 2 each have their own message: 0 uses error code 1, and 1 and 2 use error
        // code 3. Any other value, negative ones included, gets the still-loading message. Each
        // call to run invokes the listener exactly once.
        switch (finalCode) {
            case 0:
                finalListener.onConsentFormDismissed(new ConsentError(1, "No consentInformation.").toFormError());
                return;
            case 1:
                finalListener.onConsentFormDismissed(new ConsentError(3, "No valid response received yet.").toFormError());
                return;
            case 2:
                finalListener.onConsentFormDismissed(new ConsentError(3, "Privacy options form is not required.").toFormError());
                return;
            default:
                finalListener.onConsentFormDismissed(new ConsentError(3, "Privacy options form is being loading. Please try again later.").toFormError());
                return;
        }
    }
}
