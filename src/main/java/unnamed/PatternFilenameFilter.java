/*
 * Accepts a file only when its whole name, without the directory, matches the given regular
 * expression.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFilenameFilter implements FilenameFilter {
    public final Pattern pattern;

    public PatternFilenameFilter(Pattern pattern) {
        super();
        // A null pattern is rejected at construction, because throw null raises a
        // NullPointerException.
        if(pattern == null) {
            throw null;
        }

        this.pattern = pattern;
    }

    @Override  // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        // matches() requires the full name to match, so the pattern "a.txt" rejects "ba.txt".
        return this.pattern.matcher(name).matches();
    }
}
