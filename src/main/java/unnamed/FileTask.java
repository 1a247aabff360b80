/*
 * Runs one of three background file jobs, chosen by mode: writing a byte array to a content uri,
 * downloading a remote path into memory, or reading a content uri into memory. doInBackground does
 * the work and stores either the resulting bytes in data or the thrown exception in error.
 * onPostExecute then casts callback to the listener type for that mode and reports success or
 * failure. source, target and callback are loosely typed and must match the mode, because each
 * branch casts them.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.eltefen.hi.DictionaryActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileTask extends AsyncOperation {
    /**
     * Holds the bytes to write in mode 0 and receives the read or downloaded bytes in the other
     * modes; with the four-argument constructor it stays null if the read fails.
     */
    public byte[] data;
    // 0 writes data to the uri, 1 downloads a remote file, any other value reads the uri
    public final int mode;
    /**
     * A ContentResolver for the content-uri modes, or a RemoteService for mode 1.
     */
    public final Object source;
    /**
     * A Uri for the content-uri modes, or a String path for mode 1.
     */
    public final Comparable target;
    public final Object callback;
    /**
     * Set by doInBackground when any step fails; onPostExecute checks it to choose between the
     * success path and the error path.
     */
    public Exception error;

    private void stepOne() {
    }

    private void stepTwo() {
    }

    private void stepThree() {
    }

    /**
     * Builds a write task in mode 0; its callback gets onSuccess(null) or onError with the stored
     * exception.
     */
    public FileTask(ContentResolver contentResolver, Uri uri, byte[] bytes, BackupRestoreCallback backupRestoreCallback) {
        super();
        this.mode = 0;
        this.source = contentResolver;
        this.target = uri;
        this.data = bytes;
        this.callback = backupRestoreCallback;
        this.error = null;
    }

    @Override
    public final void doInBackground() {
        Cursor cursor;
        switch(this.mode) {
            case 0: 
                try {
                    // Querying the uri first means a null or empty cursor fails with the
                    // IOException below before any bytes are written.
                    cursor = ((ContentResolver) this.source).query(((Uri) this.target), null, null, null, null);
                    if(cursor != null && cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndex("_display_name"));
                    }
                    else {
                        throw new IOException("Empty cursor returned for file.");
                    }
                    cursor.close();

                    // try-with-resources closes the output stream even when write throws.
                    try (OutputStream output = ((ContentResolver) this.source).openOutputStream(((Uri) this.target))) {
                        output.write(this.data);
                    }
                }
                catch(Exception e) {
                    // Each exception, including the empty-cursor IOException, is stored for
                    // onPostExecute instead of being propagated.
                    this.error = e;
                    AppUtils.getStackTrace(e);
                    return;
                }

                return;
            case 1: 
                try {
                    RemoteService service = (RemoteService) this.source;
                    String path = (String) this.target;
                    // Builds the request for the given path, adds a media parameter and streams
                    // the response.
                    Builder builder = new Builder(new CompatHelper(service), path);
                    builder.addParam("media", "");
                    // The stream is copied in reads of at most 8192 bytes until read returns -1; a
                    // 20000-byte body could arrive as 8192, 8192 and 3616.
                    byte[] buffer = new byte[8192];
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    try (InputStream input = builder.build().openStream()) {
                        for (;;) {
                            int read = input.read(buffer);
                            if (read == -1) break;
                            else output.write(buffer, 0, read);
                        }
                    }

                    // data is assigned only after the whole stream has been read, so a failure
                    // partway through leaves it unchanged.
                    this.data = output.toByteArray();
                }
                catch(Exception e) {
                    this.error = e;
                    AppUtils.getStackTrace(e);
                    return;
                }

                return;
            default: 
                try {
                    // Same empty-cursor check as the write branch, so an unreadable uri fails
                    // before its stream is opened.
                    cursor = ((ContentResolver) this.source).query(((Uri) this.target), null, null, null, null);
                    if(cursor != null && cursor.moveToFirst()) {
                        cursor.getColumnIndex("_display_name");
                    }
                    else {
                        throw new IOException("Empty cursor returned for file.");
                    }
                    cursor.close();

                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    try (InputStream input = ((ContentResolver) this.source).openInputStream(((Uri) this.target))) {
                        byte[] buffer = new byte[8192];
                        for(;;) {
                            int read = input.read(buffer);
                            if(read == -1) {
                                break;
                            }

                            output.write(buffer, 0, read);
                        }
                    }

                    this.data = output.toByteArray();
                }
                catch(Exception e) {
                    this.error = e;
                    AppUtils.getStackTrace(e);
                    return;
                }

                return;
        }
    }

    @Override
    public final void onCancelled() {
        // Cancellation takes no action in any mode.
        switch(this.mode) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onPostExecute() {
        // Each branch casts callback to its mode's listener type; exceptions thrown by the
        // listener itself are caught and only passed to AppUtils.getStackTrace.
        switch(this.mode) {
            case 0: {
                try {
                    BackupRestoreCallback listener = (BackupRestoreCallback) this.callback;
                    if(this.error == null) {
                        listener.onSuccess(null);
                    }
                    else {
                        listener.onError(this.error);
                    }
                    return;
                }
                catch(Exception e) {
                    AppUtils.getStackTrace(e);
                    return;
                }
            }
            case 1: {
                try {
                    ClearClickListener listener = (ClearClickListener) this.callback;
                    if(this.error == null) {
                        listener.onSuccess(this.data);
                        return;
                    }

                    // On a download failure, the activity reached through the listener is switched
                    // to flipper child 1 and an OK dialog shows the generic error string.
                    DictionaryActivity activity = ((WordListClickListener) listener.listener).activity;
                    activity.mainViewFlipper.setDisplayedChild(1);
                    AppUtils.getStackTrace(this.error);
                    AppUtils.showOkDialog(activity, activity.getString(StringRes.something_went_wrong));
                    return;
                }
                catch(Exception e) {
                    AppUtils.getStackTrace(e);
                    return;
                }
            }
            default: {
                try {
                    FileCallback loadCallback = (FileCallback) this.callback;
                    if(this.error == null) {
                        loadCallback.onLoaded(this.data);
                        return;
                    }

                    AppUtils.getStackTrace(this.error);
                    DictionaryActivity activity = loadCallback.activity;
                    activity.mainViewFlipper.setDisplayedChild(1);
                    // A failed read is reported to the user as an invalid file, after the flipper
                    // returns to child 1.
                    AppUtils.showOkDialog(activity, activity.getString(StringRes.not_a_valid_file));
                    return;
                }
                catch(Exception e) {
                    AppUtils.getStackTrace(e);
                    return;
                }
            }
        }
    }

    public FileTask(Object source, Comparable target, Object callback, int mode) {
        super();
        this.mode = mode;
        this.source = source;
        this.target = target;
        this.callback = callback;
        this.data = null;
        this.error = null;
    }
}
