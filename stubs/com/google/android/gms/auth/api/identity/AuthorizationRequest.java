// Stand-in for Play services' com.google.android.gms.auth.api.identity.AuthorizationRequest, with the
// 11-argument constructor the app calls; only the requested scopes are kept.
package com.google.android.gms.auth.api.identity;

import android.accounts.Account;
import android.os.Bundle;

import java.util.List;

public final class AuthorizationRequest {
    public final List requestedScopes;

    public AuthorizationRequest(List requestedScopes, String serverClientId, boolean serverAuthCodeRequested,
            boolean idTokenRequested, Account account, String hostedDomain, String sessionId,
            boolean forceCodeForRefreshToken, Bundle resourceParameters, boolean optionalAccount, int flags) {
        this.requestedScopes = requestedScopes;
    }
}
