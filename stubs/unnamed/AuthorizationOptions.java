// Stand-in for Play services' options of the AuthorizationClient (obfuscated in the app; no settings).
package unnamed;

public final class AuthorizationOptions {
}
