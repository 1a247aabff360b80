package unnamed;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

/**
 * A key of the in-app keyboard read from the layout XML. The key drawables read its inherited
 * pressed state to draw the pressed colours; layoutIndex is the script layout that built it.
 */
public final class PressableKey extends Keyboard.Key {
    public final int layoutIndex;

    public PressableKey(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser, int layoutIndex) {
        super(res, parent, x, y, parser);
        this.layoutIndex = layoutIndex;
    }
}
