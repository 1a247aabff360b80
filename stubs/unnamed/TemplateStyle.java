// Stand-in for Google's native ad templates' NativeTemplateStyle (obfuscated in the app).
package unnamed;

import android.graphics.drawable.Drawable;

public final class TemplateStyle {
    public int primaryColor;
    public Drawable background;
}
