// Stand-in for Play services' com.google.android.gms.auth.api.identity.AuthorizationResult; g is the access token
// (obfuscated name the app reads). Access is granted, so no resolution is needed.
package com.google.android.gms.auth.api.identity;

public final class AuthorizationResult {
    public final String g;

    public AuthorizationResult(String accessToken) {
        this.g = accessToken;
    }
}
