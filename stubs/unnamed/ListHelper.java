// Stand-in for the Kotlin standard library's listOf(element) (obfuscated), used by the ads requests.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListHelper {
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
