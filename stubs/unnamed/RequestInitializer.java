// Stand-in for google-auth-library's HttpCredentialsAdapter (obfuscated in the app): holds the credentials.
package unnamed;

public final class RequestInitializer {
    public final TokenCredentials credentials;

    public RequestInitializer(TokenCredentials credentials) {
        this.credentials = credentials;
    }
}
