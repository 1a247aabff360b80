/*
 * Floating action button that registers itself as its own touch listener, so it can be dragged
 * within its parent and still be clicked. ACTION_DOWN records the raw touch point and the offset
 * from the view's corner. ACTION_MOVE places the view at the finger plus that offset, clamped to
 * the parent's bounds. ACTION_UP treats a release within 20 pixels of the down point on both axes
 * as a click.
 */
package com.zalnotor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    public MovableFloatingActionButton(Context context) {
        super(context);
        this.setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOnTouchListener(this);
    }

    public float downRawX, downRawY;

    public float offsetX, offsetY;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();

            // This offset keeps the finger over the same point of the button while dragging; for
            // example, view x 100 and raw x 150 give -50.
            offsetX = v.getX() - downRawX;
            offsetY = v.getY() - downRawY;

            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            int viewWidth = v.getWidth();
            int viewHeight = v.getHeight();

            // The parent must be a View, since its size bounds the drag.
            View viewParent = (View) v.getParent();
            int parentWidth = viewParent.getWidth();
            int parentHeight = viewParent.getHeight();

            float newX = event.getRawX() + offsetX;
            newX = Math.max(0, newX); // Don't allow the FAB past the left hand side of the parent
            newX = Math.min(parentWidth - viewWidth, newX); // Don't allow the FAB past the right hand side of the parent

            float newY = event.getRawY() + offsetY;
            newY = Math.max(0, newY); // Don't allow the FAB past the top of the parent
            newY = Math.min(parentHeight - viewHeight, newY); // Don't allow the FAB past the bottom of the parent

            // A duration of 0 moves the view at once through its animator.
            v.animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                    .start();

            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            float upRawX = event.getRawX();
            float upRawY = event.getRawY();

            float upDX = upRawX - downRawX;
            float upDY = upRawY - downRawY;

            // Both axes must stay under 20 pixels; for example, a move of 15 by 25 counts as a
            // drag, not a click.
            if (Math.abs(upDX) < 20 && Math.abs(upDY) < 20) {
                return performClick();
            } else {
                return true;
            }
        } else {
            // Other actions, such as cancel, go to the button's normal touch handling.
            return onTouchEvent(event);
        }
    }
}
