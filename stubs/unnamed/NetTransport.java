// Stand-in for the Google HTTP client's NetHttpTransport (obfuscated in the app); DriveClient needs no network.
package unnamed;

public final class NetTransport {
}
