/*
 * Lets the user drag the service's floating view by shifting its window layout params with the
 * finger. On release it saves the position in the service's prefs and passes the service the
 * absolute finger travel and the press duration. ACTION_DOWN records the start state that the move
 * and up steps read, so each gesture relies on a preceding down event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.eltefen.hi.FloatingViewAndClipboardService;

/**
 * Drags the floating icon; on release the position is stored (FVS_X, FVS_Y) and the service
 * decides from the distance and the time whether it was a tap.
 */
public final class FloatingTouchListener implements View.OnTouchListener {
    public final FloatingViewAndClipboardService service;
    public final WindowManager.LayoutParams params;
    /**
     * Window and raw finger positions captured at ACTION_DOWN; each move is an offset from these,
     * not from the previous move event.
     */
    public int initialX, initialY;
    public float touchX, touchY;
    public long downTime;

    public FloatingTouchListener(FloatingViewAndClipboardService service, WindowManager.LayoutParams params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initialX = params.x;
                    initialY = params.y;
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                    downTime = System.currentTimeMillis();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Example: window at x=100, finger down at raw 300 and now at 340, gives
                    // params.x = 140.
                    params.x = initialX + (int) (event.getRawX() - touchX);
                    params.y = initialY + (int) (event.getRawY() - touchY);
                    service.windowManager.updateViewLayout(service.floatingView, params);
                    return true;
                case MotionEvent.ACTION_UP:
                    service.prefs.edit().putInt("FVS_X", params.x).putInt("FVS_Y", params.y).commit();
                    // The distances are absolute and truncated to int, and the duration is in
                    // milliseconds since ACTION_DOWN.
                    service.handleCopiedText(Math.abs((int) (event.getRawX() - touchX)), Math.abs((int) (event.getRawY() - touchY)),
                            (int) (System.currentTimeMillis() - downTime));
                    return true;
                // Other actions, such as ACTION_CANCEL, are not consumed and leave the position
                // unsaved.
                default:
                    return false;
            }
        } catch (Exception e) {
            // A failure, including one from updateViewLayout, is logged and the event is reported
            // as not consumed.
            AppUtils.getStackTrace(e);
            return false;
        }
    }
}
