package unnamed;

import android.content.Intent;

import com.eltefen.hi.OCRDepActivity;

/**
 * Kind 27: the image picked from the gallery for the OCR screen is read.
 */
public final class IndexedCallback implements FileResultCallback {
    public final int kind;
    public final OCRDepActivity activity;

    public IndexedCallback(int kind, OCRDepActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Intent data, int resultCode) {
        activity.handleImagePickResult(data, resultCode);
    }
}
