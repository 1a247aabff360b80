// Stand-in for Google's native ad templates (com.google.android.ads.nativetemplates.TemplateView): a view that
// takes a style and a native ad, and shows nothing.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.TemplateStyle;

public final class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyle style) {
    }

    public void setNativeAd(Object ad) {
    }
}
