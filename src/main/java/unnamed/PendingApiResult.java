/*
 * Base pending result for API calls: the constructor requires a non-null API description and
 * client, subclasses perform the call in doExecute, and setFailedResult completes the result with
 * a status that is not a success.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class PendingApiResult extends BasePendingResult {
    public PendingApiResult(ApiSpec api, ClientHandle client) {
        // The client check is done in a static helper because super() must be the first statement
        // of the constructor.
        super(requireClient(client));
        FileUtil.checkNotNull(api, "Api must not be null");
    }

    // Checks the client before it is handed to the superclass.
    private static ClientHandle requireClient(ClientHandle client) {
        FileUtil.checkNotNull(client, "GoogleApiClient must not be null");
        return client;
    }

    public abstract void doExecute(ApiCallTarget target) throws RemoteException;

    public final void setFailedResult(Status status) {
        // A success status is rejected by checkArgument before any result is produced.
        FileUtil.checkArgument("Failed result must not be success", !status.isSuccess());
        Result failedResult = this.b(status);
        this.e(failedResult);
    }
}
