/*
 * Keeps an int value within start..end and shows it, or its label, between a minus and a plus
 * button. The constructor builds the three child views, makes this one object the click,
 * long-click and touch listener of both buttons, and draws the first text. A tap goes through
 * changeCurrent, which clamps the value, redraws it and notifies the listener only on a real
 * change. A long press sets one direction flag and posts to the handler, and lifting or cancelling
 * the touch clears both flags. setRange and setCurrent clamp and redraw without notifying anyone.
 */
package com.zalnotor.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TaggedRunnable;

/**
 * A "-  value  +" picker. A tap steps the value by one within the range; holding a button repeats
 * the step every repeatDelay ms (TaggedRunnable 23) until it is released. The shown text is the
 * label of the value when labels are given.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public interface OnChangedListener {
        void onChanged(NumberPicker picker, int oldValue, int newValue);
    }

    public final Handler handler = new Handler();
    public boolean incrementing;
    public boolean decrementing;
    public int current;
    public int start;
    public int end = 100;
    public long repeatDelay = 300;
    /**
     * Optional; labels[i] is shown for the value start + i, and a value with no label shows its
     * number.
     */
    public String[] labels;
    public OnChangedListener listener;
    public final Button decrementButton;
    public final Button incrementButton;
    public final TextView text;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.decrementButton = new Button(context);
        this.decrementButton.setText("-");
        this.text = new TextView(context);
        this.text.setGravity(Gravity.CENTER);
        this.incrementButton = new Button(context);
        this.incrementButton.setText("+");
        addView(this.decrementButton);
        // Width 0 with weight 1 gives the text all the space left between the two buttons; -2 is
        // WRAP_CONTENT for the height.
        addView(this.text, new LinearLayout.LayoutParams(0, -2, 1f));
        addView(this.incrementButton);
        for (Button button : new Button[]{this.decrementButton, this.incrementButton}) {
            button.setOnClickListener(this);
            button.setOnLongClickListener(this);
            button.setOnTouchListener(this);
        }
        // Draws the default value 0 before any range is set.
        updateView();
    }

    public void setOnChangeListener(OnChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(int start, int end, String[] labels) {
        this.start = start;
        this.end = end;
        this.labels = labels;
        // Clamps the old value into the new range with no listener call, e.g. 150 with range
        // 0..100 becomes 100; if start > end the value becomes start.
        this.current = Math.max(start, Math.min(end, this.current));
        updateView();
    }

    /** Sets the value without telling the listener. */
    public void setCurrent(int current) {
        this.current = Math.max(this.start, Math.min(this.end, current));
        updateView();
    }

    /** Moves to the value (kept within the range) and tells the listener when it changed. */
    public void changeCurrent(int current) {
        int value = Math.max(this.start, Math.min(this.end, current));
        int old = this.current;
        // A step past either end clamps back to the same value and returns here, so pressing at a
        // limit fires no event.
        if (value == old) {
            return;
        }
        this.current = value;
        updateView();
        if (this.listener != null) {
            this.listener.onChanged(this, old, value);
        }
    }

    public void updateView() {
        // Example: range 5..7, labels {"a","b","c"} and value 6 give index 1 and the text "b"; a
        // labels array that is too short falls back to the number.
        int index = this.current - this.start;
        this.text.setText(this.labels != null && index >= 0 && index < this.labels.length ? this.labels[index] : String.valueOf(this.current));
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the direction comes from which view was clicked.
        changeCurrent(this.current + (view == this.incrementButton ? 1 : -1));
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true below consumes the long press, so no click follows when the finger is
        // lifted.
        this.incrementing = view == this.incrementButton;
        this.decrementing = !this.incrementing;
        this.handler.post(new TaggedRunnable(23, this));
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.incrementing = false;
            this.decrementing = false;
        }
        // Returning false leaves the event to the button, so its own click and long-click
        // detection still run.
        return false;
    }
}
