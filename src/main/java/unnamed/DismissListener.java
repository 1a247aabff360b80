package unnamed;

import android.content.DialogInterface;

/**
 * Negative button of a dialog: closes it. The kind tells the dialogs apart.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
