package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import com.eltefen.hi.OCRDepActivity;

/**
 * Kind 3: the live-scan switch of the OCR screen. On starts the camera (or asks for the camera
 * permission, answered in onRequestPermissionsResult with request code 10); off closes the capture
 * session and the camera and stops the camera thread.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final OCRDepActivity activity;

    public CheckedChangeHandler(int kind, OCRDepActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        OCRDepActivity activity = this.activity;
        try {
            if (isChecked) {
                if (MeasurementBase.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    activity.startCamera();
                } else {
                    MeasurementBase.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 10);
                }
            } else {
                if (activity.captureSession != null) {
                    activity.captureSession.close();
                    activity.captureSession = null;
                }
                if (activity.cameraDevice != null) {
                    activity.cameraDevice.close();
                    activity.cameraDevice = null;
                }
                activity.stopBackgroundThread();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
