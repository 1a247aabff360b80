// Stand-in for the Google API client's AbstractGoogleJsonClient (obfuscated in the app), base of DriveClient.
package unnamed;

public abstract class RemoteService extends RequestSource {
}
