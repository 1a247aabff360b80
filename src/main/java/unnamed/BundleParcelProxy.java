/*
 * Packs a log event into a Parcel and sends it through BinderProxyBase, which receives the binder,
 * descriptor and code given to the constructor.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleParcelProxy extends BinderProxyBase implements EventLoggingService {
    public final void sendLogEvent(String origin, String name, String appId, Bundle params, CallbackBinder callback) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(name);
        data.writeString(appId);
        int marker = ParcelUtils.MARKER;
        // Marks the bundle as present.
        data.writeInt(1);
        // params must be non-null, because writeToParcel is called on it directly and a null
        // bundle throws NullPointerException before anything is sent.
        params.writeToParcel(data, 0);
        if (callback == null) {
            data.writeStrongBinder(null);
        } else {
            data.writeStrongBinder(callback);
        }
        // The write order of three strings, the bundle flag, the bundle and the binder must match
        // the order the receiving side reads for transaction code 2.
        sendTransaction(data, 2);
    }

    public BundleParcelProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
