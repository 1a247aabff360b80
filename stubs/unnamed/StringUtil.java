// Stand-in for a library's string builder helper (TraceId).
package unnamed;

public final class StringUtil {
    public static String finish(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
