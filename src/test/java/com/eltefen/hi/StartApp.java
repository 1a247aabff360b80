/*
 * Launches the app once on a fixed 360 by 640 dp mdpi screen, prints the visible texts of the
 * window and of any dialog that is showing, then renders the decor view into a PNG.
 */
package com.eltefen.hi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): launches the app as Android does, lets the main looper finish the
 * start-up work, prints the texts the screen shows and writes target/screenshots/start.png.
 * No test: its name matches no Surefire pattern.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Setting the log system property routes Robolectric's log output to standard output.
        if (System.getProperty("log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        // The person allows the notifications that the start asks for.
        DictionaryActivity activity = DictionaryActivityTest.launch();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog --");
            printTexts(dialog.getWindow().getDecorView());
        }
        // At mdpi one dp is one pixel, so measuring and laying out at exactly 360 by 640 matches
        // the bitmap size.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots if it does not yet exist.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty text falls back to the hint, so empty input fields print their placeholder.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks the children depth-first in child order, so texts print in view-tree order.
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
