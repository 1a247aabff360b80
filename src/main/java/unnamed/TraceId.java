/*
 * Identifier with only one observable value. Every TraceId is equal to and compares equal with
 * every other, hashes to 961, and prints a 32-character id filled in by HexUtil.
 */
package unnamed;

public final class TraceId implements Comparable {
    public static final TraceId INSTANCE = new TraceId();

    @Override
    public final int compareTo(Object obj) {
        ((TraceId) obj).getClass();
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof TraceId;
    }

    @Override
    public final int hashCode() {
        return 961;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TraceId{traceId=");
        char[] chars = new char[32];
        HexUtil.writeZeroHex(chars, 0);
        HexUtil.writeZeroHex(chars, 16);
        return StringUtil.finish(builder, new String(chars), "}");
    }
}
