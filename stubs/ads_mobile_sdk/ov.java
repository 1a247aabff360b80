// Stand-in for the Google Mobile Ads next-gen SDK's obfuscated banner base (ads_mobile_sdk.ov): a view that shows
// nothing; a_3() gives the ad whose destroy() releases it.
package ads_mobile_sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ov extends FrameLayout {
    public ov(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ov a_3() {
        return this;
    }

    public void destroy() {
    }
}
