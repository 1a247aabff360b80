package unnamed;

import android.os.Binder;
import android.os.IInterface;

/**
 * Abstract Binder base that also implements RemoteInterface and IInterface.
 */
public abstract class ParcelableStub extends Binder implements RemoteInterface, IInterface {

    public static final int TRANSACTION_DEFAULT = 0;
}
