// Stand-in for google-auth-library's AccessToken (obfuscated in the app): the token text.
package unnamed;

public final class DriveCredentials {
    public final String token;

    public DriveCredentials(String token) {
        this.token = token;
    }
}
