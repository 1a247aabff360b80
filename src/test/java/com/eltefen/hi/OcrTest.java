/*
 * Robolectric tests for the path from the home tab's camera button to the OCR screen, run with
 * native graphics so that bitmaps drawn by the test hold real pixels. tapCameraButton declares a
 * camera, grants notifications, launches the main activity and clicks the button. The first test
 * grants camera permission beforehand, follows the started intent into OCRDepActivity and feeds
 * gallery picks back through the activity-result path, then checks the recognised words and the
 * meaning popup. The second test leaves camera permission unset and answers each permission
 * request intent with a denial. Every step idles the main looper so that posted work has run
 * before the assertions.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import unnamed.StringRes;
import unnamed.ViewIds;

/** The OCR screen, opened from the home tab's camera button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTest {

    /** Answers the platform's pending permission request as its dialog does; false when none is pending. */
    static boolean answerPermissionRequest(Activity activity, int result) {
        // Each getNextStartedActivityForResult call removes an entry from the queue, so entries
        // that are not permission requests are skipped and dropped. A second call to this helper
        // finds the next request rather than the one already answered.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction())) {
                String[] names = started.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                // The platform returns a names array and a results array of equal length, read
                // together by index, so every requested name gets the same result here.
                int[] results = new int[names.length];
                Arrays.fill(results, result);
                // receiveResult finds the pending request code by the intent it was started with,
                // so the original request intent must be the one passed back.
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
                // Runs the permission callback that the result triggers before the caller asserts
                // on its effects.
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        // Reached once the queue runs empty without a permission request, for example when nothing
        // was asked because the permission was already granted.
        return false;
    }

    /** The home tab's camera button on a device with a camera. */
    static DictionaryActivity tapCameraButton() throws InterruptedException {
        // Marks the device as having a camera, so the click follows the camera path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // Notifications are allowed already, so the start asks nothing and the camera request is the only one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        DictionaryActivity activity = DictionaryActivityTest.launch();
        DictionaryActivityTest.homePanel(activity).rootView.findViewById(ViewIds.button_ocr).performClick();
        // Lets the work posted by the click handler, such as a permission request or an activity
        // start, happen before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Saves the picture as a PNG, taps the gallery button and answers the picker with that file. */
    private static void pickFromGallery(OCRDepActivity ocr, String name, Bitmap picture) throws Exception {
        // The file is written under the activity's cache directory so that a file Uri can point at
        // it.
        File png = new File(ocr.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the pixels drawn by the test reach the recogniser unchanged.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View gallery = ocr.findViewById(ViewIds.btn_gallery);
        // isShown is true only if the button and all of its ancestors are visible, so this checks
        // that the button can actually be reached.
        assertTrue(gallery.isShown());
        gallery.performClick();
        // The gallery click starts an activity for result. Passing that same intent to
        // receiveResult delivers the picked Uri to the OCR activity's result handler.
        Intent chooser = shadowOf(ocr).getNextStartedActivityForResult().intent;
        shadowOf(ocr).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Lets the recognition and the resulting UI update run before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedImageShowsItsWordsAndATappedWordShowsItsMeaning() throws Exception {
        // With camera already granted, the click starts OCRDepActivity directly and makes no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent started = shadowOf(tapCameraButton()).getNextStartedActivity();
        assertEquals(OCRDepActivity.class.getName(), started.getComponent().getClassName());
        // setup drives create, start, resume and visible, using the intent the app started, so the
        // activity sees the extras the app put in.
        ActivityController<OCRDepActivity> controller = Robolectric.buildActivity(OCRDepActivity.class, started).setup();
        OCRDepActivity ocr = controller.get();

        // A picture without text is tried in each turn, then the user is told.
        pickFromGallery(ocr, "blank.png", Bitmap.createBitmap(900, 240, Bitmap.Config.ARGB_8888));
        // The latest dialog is expected to be the one reporting that nothing was recognized in the
        // blank picture.
        AlertDialog nothing = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(nothing != null && nothing.isShowing());
        assertEquals("Nothing recognized", shadowOf(nothing).getMessage().toString());
        nothing.dismiss();

        // A 900 by 240 white picture with 96-pixel black text drawn from x 40 at baseline y 160,
        // which keeps the words well inside the frame.
        Bitmap bitmap = Bitmap.createBitmap(900, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(96);
        canvas.drawText("WATER BOOK", 40, 160, paint);
        pickFromGallery(ocr, "words.png", bitmap);

        CharSequence shown = ocr.resultText.getText();
        // The assertion message is the whole recognised text, so a failure shows what was read.
        assertTrue(shown.toString(), shown.toString().contains("WATER"));
        Spanned spanned = (Spanned) shown;
        // getSpans over the first character of WATER returns the clickable span that covers the
        // word. links[0] expects at least one span there.
        int at = shown.toString().indexOf("WATER");
        ClickableSpan[] links = spanned.getSpans(at, at + 1, ClickableSpan.class);
        links[0].onClick(ocr.resultText);

        assertEquals(View.VISIBLE, ocr.popupView.getVisibility());
        // The picture reads WATER in capitals, but the popup input holds it in lower case.
        assertEquals("water", ocr.wordInput.getText().toString());
        // The meaning must contain the expected Hindi word. The full meaning text is the failure
        // message.
        assertTrue(ocr.meaningText.getText().toString(), ocr.meaningText.getText().toString().contains("पानी"));
        controller.destroy();
    }

    @Test
    public void refusedCameraPermissionShowsThePermissionDeniedDialog() throws Exception {
        // Camera permission is not granted here, so the click leads to a permission request
        // instead of the OCR screen.
        DictionaryActivity activity = tapCameraButton();
        // The app asks twice; both are refused.
        assertTrue(answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED));
        assertTrue(answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(StringRes.camera_permission_is_not_given),
                shadowOf(dialog).getMessage().toString());
        // Drains the plain started-activity queue and checks that no entry targets OCRDepActivity.
        // An empty queue passes.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(new ComponentName(activity, OCRDepActivity.class).equals(started.getComponent()));
        }
    }
}
