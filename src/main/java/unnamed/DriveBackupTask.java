/*
 * Uploads a backup and reports the result. doInBackground passes the name and bytes to
 * DriveClient.upload and keeps any exception. onPostExecute then reports success, or that
 * exception, to the DriveCallback.
 */
package unnamed;

/**
 * Uploads a backup (gzip JSON of the user's lists) to Google Drive under the given name.
 */
public final class DriveBackupTask extends AsyncOperation {
    public final String fileName;
    public final DriveClient driveClient;
    public final byte[] data;
    public final DriveCallback callback;
    /**
     * Stays null unless upload throws; onPostExecute picks the success or error path by checking
     * it.
     */
    public Exception error;

    public DriveBackupTask(String fileName, DriveClient driveClient, byte[] data, DriveCallback callback) {
        super();
        this.fileName = fileName;
        this.driveClient = driveClient;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void doInBackground() {
        try {
            driveClient.upload(fileName, data);
        } catch (Exception e) {
            error = e;
        }
    }

    @Override
    public final void onPostExecute() {
        if (error == null) {
            // null is passed because the upload gives no result.
            callback.onSuccess(null);
        } else {
            callback.onError(error);
        }
    }
}
