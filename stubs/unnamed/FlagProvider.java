// Stand-in for Play services' IFlagProvider interface.
package unnamed;

import android.os.IInterface;

public interface FlagProvider extends IInterface {
}
