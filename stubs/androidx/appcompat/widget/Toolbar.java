// Stand-in for androidx.appcompat's Toolbar: the platform Toolbar, keeping its title view in
// mTitleTextView as appcompat's does.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * mTitleTextView becomes the first TextView child found once a title is set, which could be a
 * custom child.
 */
public class Toolbar extends android.widget.Toolbar {
    private TextView mTitleTextView;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        for (int i = 0; mTitleTextView == null && i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) mTitleTextView = (TextView) getChildAt(i);
        }
    }
}
