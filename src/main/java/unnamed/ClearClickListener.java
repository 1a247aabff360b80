package unnamed;

import android.widget.EditText;

/**
 * Kind 9: the default clear listener of a ClearableEditText, which empties the field. Kind 14:
 * end of the download of a Drive backup picked in WordListClickListener; the bytes are restored
 * into the database. Kind 19: the store of SharedState, a library role with no listener.
 */
public final class ClearClickListener implements OnClearListener {
    public final int kind;
    public final Object listener;

    public ClearClickListener(int kind) {
        this(kind, null);
    }

    public ClearClickListener(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClear() {
        ((EditText) listener).setText("");
    }

    public void onSuccess(byte[] data) {
        new FileCallback(((WordListClickListener) listener).activity).onLoaded(data);
    }
}
