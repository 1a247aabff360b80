package unnamed;

import com.eltefen.hi.DictionaryActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * The privacy options form of the options menu was closed: the menu is rebuilt, since the
 * privacy item depends on the consent state.
 */
public final class PrivacyFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final DictionaryActivity activity;

    public PrivacyFormCallback(DictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        try {
            activity.invalidateOptionsMenu();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
