// Stand-in for the Google API client's AbstractGoogleClient (obfuscated in the app), base of DriveClient.
package unnamed;

public abstract class RequestSource {
}
