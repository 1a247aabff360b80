// Stand-in for google-auth-library's GoogleCredentials made from an access token (obfuscated in the app).
package unnamed;

import java.time.Duration;

public final class TokenCredentials {
    public final DriveCredentials accessToken;
    public final Duration refreshMargin;
    public final Duration expirationMargin;

    public TokenCredentials(DriveCredentials accessToken, Duration refreshMargin, Duration expirationMargin) {
        this.accessToken = accessToken;
        this.refreshMargin = refreshMargin;
        this.expirationMargin = expirationMargin;
    }
}
