package unnamed;

import java.util.regex.Pattern;

/**
 * File name patterns for where the app keeps its files.
 */
public final class StoragePatterns {
    /** The dictionary databases (pbd&lt;version&gt;.db), which may live in external files storage. */
    public static final Pattern EXTERNAL_DATABASE_NAME = Pattern.compile("pbd\\d+\\.db$");
}
