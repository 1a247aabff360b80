// Stand-in for the Google Mobile Ads next-gen SDK's adaptive banner size helper (obfuscated): a 50 dp high banner
// of the given width.
package unnamed;

import android.content.Context;

public final class AdSizeHelper {
    public static BannerSize forWidth(Context context, int widthDp, int maxHeight) {
        return new BannerSize(widthDp, 50);
    }
}
