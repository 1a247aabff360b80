// Stand-in for Play services' base Binder stub (FlagProviderStub).
package unnamed;

import android.os.Binder;

public abstract class BinderBase extends Binder {
}
