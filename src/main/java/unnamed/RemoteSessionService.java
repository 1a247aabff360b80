package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder-style interface with two remote calls: one returns a version number and one returns a
 * Session.
 */
public interface RemoteSessionService extends IInterface {
    public int getVersion() throws RemoteException;
    public Session getSession() throws RemoteException;
}
