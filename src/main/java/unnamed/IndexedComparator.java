package unnamed;

import android.util.Size;

import java.util.Comparator;

/**
 * Kind 8: camera output sizes ordered by area (width x height), so the OCR screen can take the
 * largest preview size that fits its view.
 */
public final class IndexedComparator implements Comparator<Size> {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Size a, Size b) {
        return Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());
    }
}
