// Stand-in for ViewPager's PageTransformer (NoOpPageTransformer).
package unnamed;

import android.view.View;

public abstract class PageTransformerBase {
    public abstract void transformPage(View page, float position);
}
