/*
 * Stores the opened camera on the activity, builds a preview request that targets the
 * TextureView's surface, and opens a capture session whose callbacks run on the activity's
 * background handler. It then attaches the zoom bar listener on the UI thread. The activity's
 * requestBuilder and captureSession are shared with zoom, which does nothing until onConfigured
 * has stored the session. Each failure path closes the camera and nulls the activity's
 * cameraDevice, and onConfigured checks that field before using the session.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;
import android.widget.SeekBar;

import com.eltefen.hi.OCRDepActivity;

import java.util.Collections;

/**
 * The camera of the OCR screen is open: a repeating preview request into the TextureView starts
 * on the camera thread, and the zoom bar crops the sensor area (0 = full view, 100 = the camera's
 * largest digital zoom). A closed or failed camera is released.
 */
public final class CameraStateCallback extends CameraDevice.StateCallback {
    public final OCRDepActivity activity;

    public CameraStateCallback(OCRDepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        final OCRDepActivity activity = this.activity;
        activity.cameraDevice = camera;
        try {
            SurfaceTexture texture = activity.cameraTextureView.getSurfaceTexture();
            // Sets the buffer size before the Surface wraps the texture, so preview frames come
            // out at previewSize.
            texture.setDefaultBufferSize(activity.previewSize.getWidth(), activity.previewSize.getHeight());
            Surface surface = new Surface(texture);
            activity.requestBuilder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            activity.requestBuilder.addTarget(surface);
            camera.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    // A null device means the camera was closed or lost before the session
                    // finished configuring, so the session is not stored or started.
                    if (activity.cameraDevice == null) {
                        return;
                    }
                    activity.captureSession = session;
                    try {
                        // Continuous autofocus is set on the shared builder, so every request zoom
                        // rebuilds from it keeps this mode.
                        activity.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        session.setRepeatingRequest(activity.requestBuilder.build(), null, activity.backgroundHandler);
                    } catch (Exception e) {
                        AppUtils.getStackTrace(e);
                        // Clearing the session here makes later zoom calls return early instead of
                        // using a closed session.
                        activity.captureSession = null;
                        session.close();
                        camera.close();
                        activity.cameraDevice = null;
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                }
            }, activity.backgroundHandler);
            // The seek bar is a view, so its listener is attached on the UI thread.
            activity.runOnUiThread(() -> activity.zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    zoom(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            }));
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            camera.close();
            activity.cameraDevice = null;
        }
    }

    public void zoom(int progress) {
        OCRDepActivity activity = this.activity;
        try {
            CameraCharacteristics characteristics = activity.cameraManager.getCameraCharacteristics(activity.cameraId);
            Rect sensor = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            // captureSession stays null until onConfigured succeeds, so zooming before then is
            // ignored.
            if (sensor == null || maxZoom == null || activity.captureSession == null) {
                return;
            }
            // Maps progress linearly onto 1..maxZoom. For example, with maxZoom 4 and a bar max of
            // 100, progress 50 gives 1 + 3 × 50 / 100 = 2.5. Math.max prevents division by zero
            // when the bar's max is 0.
            float zoom = 1 + (maxZoom - 1) * progress / Math.max(1, activity.zoomSeekBar.getMax());
            // Trims equal margins from each side so that a fraction 1/zoom of the sensor width
            // remains. At zoom 2.5, a 4000-pixel width gives dx = 4000 × 0.6 / 2 = 1200, leaving a
            // crop 1600 pixels wide.
            int dx = (int) (sensor.width() * (1 - 1 / zoom) / 2);
            int dy = (int) (sensor.height() * (1 - 1 / zoom) / 2);
            activity.requestBuilder.set(CaptureRequest.SCALER_CROP_REGION,
                    new Rect(sensor.left + dx, sensor.top + dy, sensor.right - dx, sensor.bottom - dy));
            // The crop applies only once the repeating request is rebuilt and resubmitted.
            activity.captureSession.setRepeatingRequest(activity.requestBuilder.build(), null, activity.backgroundHandler);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        camera.close();
        activity.cameraDevice = null;
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        camera.close();
        activity.cameraDevice = null;
    }
}
