// Stand-in for the Google Drive client's Drive.Builder (obfuscated in the app): transport, JSON factory,
// request initializer and application name.
package unnamed;

public final class DriveConfig {
    public final NetTransport transport;
    public final Object jsonFactory;
    public final RequestInitializer initializer;
    public String applicationName;

    public DriveConfig(NetTransport transport, Object jsonFactory, RequestInitializer initializer) {
        this.transport = transport;
        this.jsonFactory = jsonFactory;
        this.initializer = initializer;
    }
}
