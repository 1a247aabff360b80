package unnamed;

import android.content.Intent;

import com.eltefen.hi.OCRDepActivity;

/**
 * The photo taken with the camera app for the OCR screen is read (it was written to the
 * activity's imageUri).
 */
public final class CaptureResultCallback implements FileResultCallback {
    public final OCRDepActivity activity;

    public CaptureResultCallback(OCRDepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Intent data, int resultCode) {
        activity.handleImagePickResult(data, resultCode);
    }
}
