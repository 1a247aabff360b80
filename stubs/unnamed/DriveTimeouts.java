// Stand-in for google-auth-library's default credential margins (obfuscated in the app): refresh, then expiration.
package unnamed;

import java.time.Duration;

public final class DriveTimeouts {
    public static final Duration primary = Duration.ofMinutes(6);
    public static final Duration secondary = Duration.ofMinutes(5);
}
