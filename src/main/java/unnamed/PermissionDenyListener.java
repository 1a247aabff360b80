package unnamed;

import android.content.DialogInterface;

import com.eltefen.hi.DictionaryActivity;

/**
 * Cancel on the camera permission rationale: the permission is not asked for, so the request
 * (code 10003 OCR, 10004 pending intent) ends here.
 */
public final class PermissionDenyListener implements DialogInterface.OnClickListener {
    public final DictionaryActivity activity;
    public final int requestCode;

    public PermissionDenyListener(DictionaryActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
