/*
 * Answers a successful consent-information update by asking the User Messaging Platform to load
 * and show its consent form if needed, then hands the form's result to a callback.
 */
package unnamed;

import com.eltefen.hi.DictionaryActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class CallbackDispatcher implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // first and second must hold these exact types, or the casts throw ClassCastException.
        DictionaryActivity activity = (DictionaryActivity) first;
        BackupRestoreCallback callback = (BackupRestoreCallback) second;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, error -> callback.onConsentUpdated(error));
    }
}
