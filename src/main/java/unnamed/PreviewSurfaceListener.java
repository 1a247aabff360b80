package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.eltefen.hi.OCRDepActivity;

/**
 * The camera preview of the OCR screen: the camera opens once the preview surface is there, and
 * while the live scan is on, a preview frame is read at most once a second, one at a time, on the
 * camera's background thread.
 */
public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final OCRDepActivity activity;

    public PreviewSurfaceListener(OCRDepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            activity.openCamera(width, height);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        final OCRDepActivity activity = this.activity;
        long now = System.currentTimeMillis();
        if (activity.isProcessing || now - activity.lastScanTime < 1000 || activity.backgroundHandler == null
                || !activity.scanSwitch.isChecked()) {
            return;
        }
        final Bitmap bitmap = activity.cameraTextureView.getBitmap();
        if (bitmap == null) {
            return;
        }
        activity.isProcessing = true;
        activity.lastScanTime = now;
        activity.backgroundHandler.post(() -> {
            activity.scanBitmapText(bitmap);
            activity.isProcessing = false;
        });
    }
}
