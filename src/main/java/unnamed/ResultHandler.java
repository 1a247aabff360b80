package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.eltefen.hi.DictionaryActivity;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Drive authorisation of the dictionary screen: a granted authorisation goes on to
 * onDriveAuthorized. When the user has been through the consent screen started with authLauncher
 * and accepted, authorisation is asked for again.
 */
public final class ResultHandler implements ActivityResultCallback<ActivityResult>, OnSuccessListener<AuthorizationResult> {
    public final DictionaryActivity activity;

    public ResultHandler(DictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AuthorizationResult result) {
        activity.onDriveAuthorized(result);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.requestDriveAuthorization();
        }
    }
}
