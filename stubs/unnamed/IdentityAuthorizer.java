// Stand-in for Play services' AuthorizationClient (Identity.getAuthorizationClient, obfuscated in the app):
// authorize grants the asked scopes at once with a local access token, no resolution needed.
package unnamed;

import android.app.Activity;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.tasks.Task;

public final class IdentityAuthorizer {
    public IdentityAuthorizer(Activity activity, AuthorizationOptions options) {
    }

    public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
        return new Task<>(new AuthorizationResult("local-access-token"), null);
    }
}
