// Stand-in for a library's sealed result base class (TextTag).
package unnamed;

public class ResultHelper {
}
