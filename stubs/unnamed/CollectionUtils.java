// Stand-in for the Kotlin standard library's toList (obfuscated), used by the native ad request.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {
    public static List toList(List list) {
        return new ArrayList(list);
    }
}
