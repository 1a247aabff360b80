package unnamed;

import com.eltefen.hi.OCRDepActivity;

import java.util.ArrayList;

/**
 * Kind 20: on the UI thread, the words read from a camera frame are shown as links on the OCR
 * screen.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final OCRDepActivity activity;
    public final ArrayList tokens;

    public IndexedRunnable(int kind, OCRDepActivity activity, ArrayList tokens) {
        this.kind = kind;
        this.activity = activity;
        this.tokens = tokens;
    }

    @Override
    public void run() {
        activity.displayRecognizedWords(tokens);
    }
}
