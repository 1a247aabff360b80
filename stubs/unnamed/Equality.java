// Stand-in for Kotlin's Intrinsics helpers (ClosedWithCause, StreamResetException).
package unnamed;

import java.util.Objects;

public final class Equality {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }
}
