package unnamed;

import android.content.Context;

import com.eltefen.hi.DictionaryActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Process-wide holder of the ad consent state (UMP). gatherConsent refreshes the consent
 * information, shows the consent form when one is required, and reports to the callback.
 */
public final class ConsentManager {
    public static ConsentManager instance;
    public final ConsentInformation consentInformation;

    public ConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public void gatherConsent(DictionaryActivity activity, BackupRestoreCallback callback) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params, new CallbackDispatcher(0, activity, callback),
                error -> callback.onConsentUpdated(error));
    }
}
