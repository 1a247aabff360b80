/*
 * Scroll view that caps its measured height at maxHeight when one is set; -1 means there is no
 * cap. The capped size is passed to ScrollView as an AT_MOST spec and also written into the layout
 * params height.
 */
package com.zalnotor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import unnamed.AppUtils;

public class ScrollViewWithMaxHeight extends ScrollView {
    public int maxHeight = -1;
    public ScrollViewWithMaxHeight(Context context) {
        super(context);
    }
    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int cappedHeight;

        try {
            int specifiedHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            // An unspecified mode offers no real height, so only maxHeight (if any) can cap it.
            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
                // With no cap and no size offered, the finally block passes the spec on untouched.
                if (this.maxHeight == -1)
                    return;
                specifiedHeight = this.maxHeight;
            }
            // For example, an offered 800 with maxHeight 500 gives 500, while an offered 300 stays
            // 300.
            if (this.maxHeight == -1 || specifiedHeight <= this.maxHeight)
                cappedHeight = specifiedHeight;
            else
                cappedHeight = this.maxHeight;
            // AT_MOST lets the content be shorter than the cap.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(cappedHeight, View.MeasureSpec.AT_MOST);
            getLayoutParams().height = cappedHeight;
        }
        catch(Exception e){AppUtils.getStackTrace(e);}
        finally {
            // Runs even after the early return or an exception, so the base measurement always
            // happens.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMaxHeight(int paramInt)
    {
        // Takes effect at the next measure; no layout is requested here.
        this.maxHeight = paramInt;
    }
}
