package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.eltefen.hi.PopupActivity;
import com.zalnotor.ui.ClearableEditText;

/**
 * Touch listener. Kind 0: a ClearableEditText; lifting the finger on its clear icon (the right-hand
 * drawable) calls its clear listener and uses the touch. Kind 2: the PopupActivity's root.
 */
public final class ClearTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ClearTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.kind == 0) {
            ClearableEditText editText = (ClearableEditText) this.target;
            Drawable icon = editText.imgClearButton;
            if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() > editText.getWidth() - editText.getPaddingRight() - icon.getIntrinsicWidth()) {
                if (editText.clearListener != null) {
                    editText.clearListener.onClear();
                }
                return true;
            }
        } else if (this.kind == 2 && event.getAction() == MotionEvent.ACTION_DOWN) {
            // The popup's full-screen root: a touch outside the card closes the popup.
            PopupActivity activity = (PopupActivity) this.target;
            View card = activity.findViewById(ViewIds.layout_bg);
            if (event.getX() < card.getLeft() || event.getX() > card.getRight()
                    || event.getY() < card.getTop() || event.getY() > card.getBottom()) {
                activity.finish();
                return true;
            }
        }
        return false;
    }
}
