/*
 * Edit text that shows a clear icon as its right-hand compound drawable. Each of the three
 * constructors runs the same setup after its super call: it creates a default ClearClickListener
 * and loads the icon. It then places the icon and installs a ClearTouchListener. Both listeners
 * are handed this view. setOnClearListener replaces the default listener, and setImgClearButton
 * swaps the icon.
 */
package com.zalnotor.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.ClearClickListener;
import unnamed.ClearTouchListener;
import unnamed.DrawableIds;
import unnamed.OnClearListener;

public class ClearableEditText extends AppCompatEditText
{
    public Drawable imgClearButton;
    public OnClearListener clearListener;
    public ClearableEditText(Context context)
    {
        super(context);
        clearListener = new ClearClickListener(9, this);
        imgClearButton = getContext().getDrawable(DrawableIds.ic_x);
        // Intrinsic bounds size the icon to its own dimensions; only the right slot is filled, the
        // others are cleared.
        setCompoundDrawablesWithIntrinsicBounds(null, null, imgClearButton, null);
        setOnTouchListener(new ClearTouchListener(0, this));
    }
    public ClearableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        clearListener = new ClearClickListener(9, this);
        imgClearButton = getContext().getDrawable(DrawableIds.ic_x);
        setCompoundDrawablesWithIntrinsicBounds(null, null,  imgClearButton, null);
        setOnTouchListener(new ClearTouchListener(0, this));
    }
    public ClearableEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        clearListener = new ClearClickListener(9, this);
        imgClearButton = getContext().getDrawable(DrawableIds.ic_x);
        setCompoundDrawablesWithIntrinsicBounds(null, null, imgClearButton, null);
        setOnTouchListener(new ClearTouchListener(0, this));
    }
    public void setOnClearListener(OnClearListener clearListener)
    {
        this.clearListener = clearListener;
    }
    public void setImgClearButton(Drawable imgClearButton)
    {
        // Keeps the stored field and the drawn icon in step; passing null removes the icon from
        // display.
        this.imgClearButton = imgClearButton;
        setCompoundDrawablesWithIntrinsicBounds(null, null, imgClearButton, null);
    }
}
