/*
 * Fetches the Drive file list and reports it. doInBackground stores driveClient.list() or the
 * exception it throws. onPostExecute then passes the list to onSuccess, or the exception to
 * onError.
 */
package unnamed;

import com.google.api.services.drive.model.FileList;

/**
 * Lists the app's files on Google Drive; BackupRestoreCallback (mode 2) offers the backups.
 */
public final class DriveRestoreTask extends AsyncOperation {
    public final DriveClient driveClient;
    public final BackupRestoreCallback callback;
    /**
     * Remains null when list() throws, and in that case only onError is called.
     */
    public FileList files;
    public Exception error;

    public DriveRestoreTask(DriveClient driveClient, BackupRestoreCallback callback) {
        super();
        this.driveClient = driveClient;
        this.callback = callback;
    }

    @Override
    public final void doInBackground() {
        try {
            files = driveClient.list();
        } catch (Exception e) {
            error = e;
        }
    }

    @Override
    public final void onPostExecute() {
        if (error == null) {
            // The FileList goes to the callback as returned by DriveClient.list().
            callback.onSuccess(files);
        } else {
            callback.onError(error);
        }
    }
}
