/*
 * Recognizes text in images and shows the words as tappable linked text, with a popup for a word's
 * meanings and buttons to speak, copy or add it to a study plan. onCreate loads preferences and
 * theme, builds the text recognizer, dictionary helper, popup buttons and ads, then either starts
 * the background thread and attaches a preview surface listener or asks for camera permission. A
 * grant in onRequestPermissionsResult leads to startCamera and openCamera, which opens the chosen
 * camera with its callbacks on the background handler. Still images from a share, the gallery or a
 * camera capture are decoded and passed through recognizeBitmap and displayRecognizedWords, trying
 * rotations until text is found. The fields are shared with the listener and callback objects that
 * receive this activity, and onDestroy closes the camera, thread, recognizer, dictionary, speech
 * and ads.
 */
package com.eltefen.hi;

import ads_mobile_sdk.ov;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.method.LinkMovementMethod;
import android.util.Size;
import android.util.SparseArray;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.internal.vision.zzam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import unnamed.ActivityListener;
import unnamed.TtsManager;
import unnamed.AppUtils;
import unnamed.AdController;
import unnamed.CameraStateCallback;
import unnamed.CaptureResultCallback;
import unnamed.CheckedChangeHandler;
import unnamed.ClickHandler;
import unnamed.ColorIds;
import unnamed.CipherProviderFactory;
import unnamed.Constants;
import unnamed.ActionClickListener;
import unnamed.DrawableIds;
import unnamed.DrawableFactory;
import unnamed.GraphicsUtils;
import unnamed.ImageHelper;
import unnamed.ImageMetadata;
import unnamed.IndexedCallback;
import unnamed.IndexedComparator;
import unnamed.IndexedRunnable;
import unnamed.LayoutIds;
import unnamed.HighlightFactory;
import unnamed.MeasurementBase;
import unnamed.PrefsNames;
import unnamed.PreviewSurfaceListener;
import unnamed.RecognizedBlock;
import unnamed.RecognizedText;
import unnamed.ColorUtils;
import unnamed.FileResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.StringIds;
import unnamed.DictionaryDb;
import unnamed.TextDetectorClient;
import unnamed.ThemeUtils;
import unnamed.ViewIds;
import unnamed.VisionObject;
import unnamed.WordDetailsView;

public class OCRDepActivity extends AppCompatActivity {

    /**
     * Preference flag written the first time onCreate finds it unset, so the OCR info dialog
     * appears only once for a given preferences file.
     */
    private static final String KEY_ORC_MESSAGE_SHOWN = "KEY_ORC_MESSAGE_SHOWN";
    public TextureView cameraTextureView;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder requestBuilder;
    /**
     * Created in startBackgroundThread and set to null in stopBackgroundThread; openCamera passes
     * it so the camera state callbacks run on that thread.
     */
    public Handler backgroundHandler;
    public HandlerThread backgroundThread;
    /**
     * Chosen in openCamera from the camera's output sizes for a SurfaceTexture.
     */
    public Size previewSize;
    public CameraManager cameraManager;
    public VisionObject textRecognizer;
    public TextView resultText;
    public SeekBar zoomSeekBar;
    public SwitchCompat scanSwitch;
    /**
     * MediaStore row created by captureImageFromCamera; handleImagePickResult reads it when the
     * result intent carries no data URI.
     */
    public Uri imageUri;
    public View popupView;
    public AppCompatAutoCompleteTextView wordInput;
    public TextView meaningText;
    public View copyButton;
    public View speakTopButton;
    public View speakButton;
    public DictionaryDb helperTask;
    public long lastScanTime;
    /**
     * firstWord, meaningsJoined and isSpecialWord are all set together by showMeanings from one
     * JSON array.
     */
    public String firstWord;
    public String meaningsJoined;
    public Button addToPlanButton;
    /**
     * Both labels are read once in onCreate from string resources.
     */
    public String addToPlanLabel;
    public String removeFromPlanLabel;
    public boolean isSpecialWord;
    public SharedPreferences prefs;
    public TtsManager analyticsLogger;
    public String cameraId;
    /**
     * Read from KEY_SHOW_UNDERLINE, default false; it is passed to createLinkedText and, when
     * false, makes the link highlight transparent.
     */
    public boolean showUnderline;
    /**
     * Stays null when ads are not shown, which is why onDestroy checks it before use.
     */
    public AdController adLoader;
    public boolean isProcessing = false;
    public View disableCopyScanButton;
    /**
     * Registered in onCreate; captureImageFromCamera and openGallery launch through it.
     */
    public ActivityResultLauncher activityLauncher;
    public static final int NO_FLAG = 0;
    /**
     * Overwritten just before each launch, so it holds the callback for the most recent launch.
     */
    public FileResultCallback pendingResultCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The whole setup runs in one try, so an exception is logged and every later step is
        // skipped, leaving later view fields null.
        try {
            // Preferences come first because the theme index, underline flag and ad settings below
            // all read them.
            prefs = getSharedPreferences(PrefsNames.getPrefsName(this), MODE_PRIVATE);

            // The theme is set before super.onCreate so it is in effect when the window and views
            // are created.
            setTheme(ThemeUtils.getThemeResId(ThemeUtils.getThemeIndex(this, prefs)));

            ThemeUtils.setStatusBarTheme(this, getWindow(), ThemeUtils.getThemeColorId(this, prefs));
            super.onCreate(savedInstanceState);

            setContentView(LayoutIds.ocr_dep_activity);

            // isDarkMode holds the isLightTheme result; when true, the result text gets a white
            // background with black text, otherwise a black background with light gray text.
            final boolean isDarkMode = ThemeUtils.isLightTheme(this, ThemeUtils.getThemeIndex(this, prefs));
            showUnderline = prefs.getBoolean("KEY_SHOW_UNDERLINE", false);

            // Analytics
            String packageName = getPackageName();
            // This keeps the part after the last dot: "com.eltefen.hi" gives "hi". A name
            // without a dot is kept whole, since -1 + 1 is 0.
            String activityName = packageName.substring(packageName.lastIndexOf(".") + 1);
            // The logger gets the package suffix, "hi" here, along with the preferences.
            analyticsLogger = new TtsManager(this, activityName, prefs);

            // init activity resultLauncher
            activityLauncher = AppUtils.registerLauncher(this, new ActivityListener(this));

            // Both labels are kept for the study plan button text.
            addToPlanLabel = getString(StringIds.add_to_study_plan);
            removeFromPlanLabel = getString(StringIds.remove_from_study_plan);

            // textRecognizer is assigned even when the detector has no delegate; the dialog is the
            // only reaction to that case here.
            final zzam options = new zzam(null);
            final TextDetectorClient detector = new TextDetectorClient(this, options);
            textRecognizer = new VisionObject(detector);
            boolean available = detector.getDelegate() != null;
            if (!available) {
                AppUtils.showDialog(this, "Text recognizer could not be set up on your device",
                        getString(StringIds.ok), new ActionClickListener(13, this));
            }

            // Closed and set to null in onDestroy.
            helperTask = new DictionaryDb(this, 17);

            // Show info message
            if (!prefs.getBoolean(KEY_ORC_MESSAGE_SHOWN, false)) {
                // commit writes the flag synchronously, before the dialog is shown.
                prefs.edit().putBoolean(KEY_ORC_MESSAGE_SHOWN, true).commit();
                AppUtils.showOkDialog(this, getString(StringIds.ocr_info));
            }

            findViewById(ViewIds.top_layout);
            cameraTextureView = findViewById(ViewIds.textureView);
            // With isDarkMode true: textColor is black and bgColor white; with false: textColor
            // light gray and bgColor black.
            final int viewLightColor = Color.WHITE;
            final int viewDarkColor = Color.BLACK;
            final int textColor = isDarkMode ? viewDarkColor : Color.LTGRAY;
            final int bgColor = isDarkMode ? viewLightColor : viewDarkColor;

            resultText = findViewById(ViewIds.textView);
            resultText.setBackgroundColor(bgColor);
            resultText.setLinkTextColor(textColor);
            resultText.setTextColor(textColor);
            findViewById(ViewIds.container_capture).setBackgroundColor(bgColor);
            findViewById(ViewIds.container_sb_zoom).setBackgroundColor(bgColor);
            // With underline off, the tap highlight on links is made invisible.
            if (!showUnderline) {
                resultText.setHighlightColor(Color.TRANSPARENT);
            }
            // LinkMovementMethod is needed for the clickable spans from createLinkedText to react
            // to taps.
            resultText.setMovementMethod(LinkMovementMethod.getInstance());

            zoomSeekBar = findViewById(ViewIds.sb_zoom);

            //capture button
            scanSwitch = findViewById(ViewIds.switch_scan);
            // The switch starts checked, so the permission branch below always takes the
            // start-camera path when permission is already granted.
            scanSwitch.setTextOn("STOP");
            scanSwitch.setTextOff("START");
            scanSwitch.setChecked(true);
            int switchColor = ColorUtils.getColor(this, ColorIds.ocr_drawable_swith_thumb_color);
            GraphicsUtils.setTint(zoomSeekBar.getThumb(), switchColor);
            GraphicsUtils.setTint(scanSwitch.getThumbDrawable(), switchColor);
            GraphicsUtils.setTint(
                    scanSwitch.getTrackDrawable(),
                    ColorUtils.getColor(this, ColorIds.ocr_drawable_swith_track_color)
            );

            // Popup background tinted by theme: the light color when isDarkMode is true, the dark
            // color otherwise.
            final int popupBg = isDarkMode ? ColorIds.popup_background_light
                    : ColorIds.popup_background_dark;
            final Drawable popupDrawable = DrawableFactory.getTintedDrawable(
                    this,
                    DrawableIds.popup_background,
                    popupBg
            );
            popupView = findViewById(ViewIds.view_popup);
            popupView.setBackground(popupDrawable);

            scanSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(3, this));
            findViewById(ViewIds.v_gallery).setBackground(DrawableFactory.createStateListDrawable(
                    this,
                    DrawableIds.gallery,
                    textColor,
                    ColorUtils.getColor(this, ColorIds.ocr_drawable_pressed_color)
            ));
            findViewById(ViewIds.btn_gallery).setOnClickListener(new ClickHandler(this, 3));

            findViewById(ViewIds.v_camera).setBackground(DrawableFactory.createStateListDrawable(
                    this,
                    DrawableIds.camera,
                    textColor,
                    ColorUtils.getColor(this, ColorIds.ocr_drawable_pressed_color)
            ));
            findViewById(ViewIds.btn_camera).setOnClickListener(new ClickHandler(this, 4));

            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            // The request code 10 used below is the one onRequestPermissionsResult checks.
            final boolean hasCameraPermission = MeasurementBase.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
            if (hasCameraPermission) {
                // openCamera is not called here; the background thread is started and the surface
                // listener is attached instead.
                if (scanSwitch.isChecked()) {
                    startBackgroundThread();
                    try {
                        cameraTextureView.setSurfaceTextureListener(new PreviewSurfaceListener(this));
                    } catch (Exception e) {
                        AppUtils.getStackTrace(e);
                    }
                }
            } else {
                MeasurementBase.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10);
            }

            //popup
            popupView = findViewById(ViewIds.view_popup);
            wordInput = findViewById(ViewIds.tv_word);
            meaningText = findViewById(ViewIds.tv_meaning);
            // Icons are black when isDarkMode is true and white otherwise, matching the meaning
            // text color set below.
            final int iconColor = isDarkMode ? Color.BLACK : Color.WHITE;
            final int buttonPressedColor = ColorUtils.getColor(this, ColorIds.ocr_drawable_pressed_color);
            final int popupPressedColor = isDarkMode ? ColorIds.popup_image_button_bg_light
                    : ColorIds.popup_image_button_bg_dark;

            // A failure while theming the input is logged and the rest of the setup still runs.
            try {
                ThemeUtils.applyEditTextTheme(this, wordInput, ThemeUtils.getThemeIndex(this, prefs), true);
                meaningText.setTextColor(iconColor);
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }

            findViewById(ViewIds.btn_text_to_speech_top).setBackground(DrawableFactory.createStateListDrawable(
                    this,
                    DrawableIds.home_pronounce,
                    iconColor,
                    buttonPressedColor
            ));
            speakTopButton = findViewById(ViewIds.button_text_to_speech_top);
            speakTopButton.setBackground(DrawableFactory.getTintedDrawable(this, DrawableIds.bg_share_speak, popupPressedColor));

            findViewById(ViewIds.btn_text_to_speech).setBackground(DrawableFactory.createStateListDrawable(
                    this,
                    DrawableIds.home_pronounce,
                    iconColor,
                    buttonPressedColor
            ));
            speakButton = findViewById(ViewIds.button_text_to_speech);
            speakButton.setBackground(DrawableFactory.getTintedDrawable(this, DrawableIds.bg_share_speak, popupPressedColor));

            findViewById(ViewIds.btn_copy).setBackground(DrawableFactory.createStateListDrawable(
                    this,
                    DrawableIds.copy,
                    iconColor,
                    buttonPressedColor
            ));
            copyButton = findViewById(ViewIds.button_copy);
            copyButton.setBackground(DrawableFactory.getTintedDrawable(this, DrawableIds.bg_share_speak, popupPressedColor));


            addToPlanButton = findViewById(ViewIds.button_add_to_studyplan);
            disableCopyScanButton = findViewById(ViewIds.button_disable_copy_scanning);
            // The disable-scan button and the details button start hidden; their click handlers
            // are still attached.
            disableCopyScanButton.setVisibility(View.GONE);
            findViewById(ViewIds.button_close).setOnClickListener(new ClickHandler(this, 5));

            findViewById(ViewIds.button_details).setOnClickListener(new ClickHandler(this, 6));
            findViewById(ViewIds.button_details).setVisibility(View.GONE);

            addToPlanButton.setOnClickListener(new ClickHandler(this, 7));

            disableCopyScanButton.setOnClickListener(new ClickHandler(this, 8));

            speakTopButton.setOnClickListener(new ClickHandler(this, 0));
            speakButton.setOnClickListener(new ClickHandler(this, 1));

            // Keeps the screen on while this activity lives; onDestroy clears the flag.
            setKeepScreenOn(true);

            analyticsLogger.checkTtsData();

            // Ads
            final boolean isNotPro = AppUtils.isNetworkAvailable(this);
            final boolean isAfterContribute = AppUtils.isSettingEnabled(prefs);
            Locale locale = Locale.ENGLISH;

            View adParentLayout = findViewById(ViewIds.ad_parent_Layout);
            LinearLayout linearlayout = adParentLayout.findViewById(ViewIds.layout_ad);
            // Ads are set up only when isNetworkAvailable returns true and isSettingEnabled
            // returns false; otherwise the ad layout is hidden.
            boolean showAds = isNotPro && !isAfterContribute;
            if (showAds) {
                final int color = isDarkMode
                        ? 0xffe0e0e0
                        : 0xff444444;
                linearlayout.setBackgroundColor(color);
                // The parent layout is hidden here; the controller receives the inner layout.
                adParentLayout.setVisibility(View.GONE);
                // The controller gets 2 plus the stored start counter, so a counter of 5 gives 7,
                // and an unset counter gives 2.
                int algoOrderNum = 2;
                int index = prefs
                        .getInt("KEY_APP_START_COUNTER", 0);
                adLoader = new AdController(
                        this,
                        linearlayout,
                        new CipherProviderFactory(11),
                        prefs,
                        algoOrderNum + index
                );
            } else {
                AppUtils.hideLayout(linearlayout);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Called after a permission grant. A new background thread is created on each call; the camera
     * opens at once if the preview surface exists, otherwise the surface listener is attached to
     * wait for it.
     */
    public final void startCamera() {
        try {
            startBackgroundThread();

            if (cameraTextureView.isAvailable()) {
                try {
                    openCamera(cameraTextureView.getWidth(), cameraTextureView.getHeight());
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
            } else {
                try {
                    cameraTextureView.setSurfaceTextureListener(new PreviewSurfaceListener(this));
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Only CameraAccessException is caught here; any other exception reaches the caller, which in
     * startCamera logs it.
     */
    public final void openCamera(int width, int height) {
        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            if (cameraIds.length == 0) {
                Toast.makeText(this, "No camera found", Toast.LENGTH_SHORT).show();
                return;
            }

            // try to find back camera first
            cameraId = null;
            // The first back-facing camera wins; if none is found, the first listed camera is
            // used.
            for (String id : cameraIds) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    break;
                }
            }

            // if no back camera found, use the first one
            if (cameraId == null) {
                cameraId = cameraIds[0];
            }

            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Without a stream configuration map no preview size can be picked, so the method
            // stops with a toast.
            if (map == null) {
                Toast.makeText(this, "Camera not supported", Toast.LENGTH_SHORT).show();
                return;
            }

            // Keeps sizes that fit inside the view in both dimensions: for a 1080 by 1920 view,
            // 1280x720 and 640x480 fit but 1920x1080 does not; the comparator then picks the
            // maximum of those kept, and the first listed size is used when none fit.
            Size[] availableSizes = map.getOutputSizes(SurfaceTexture.class);
            List<Size> suitableSizes = new ArrayList<>();
            for (Size s : availableSizes) {
                if (s.getWidth() <= width && s.getHeight() <= height) {
                    suitableSizes.add(s);
                }
            }

            previewSize = suitableSizes.size() > 0
                    ? (Size) Collections.max(suitableSizes, new IndexedComparator(8))
                    : availableSizes[0];

            // Camera state callbacks are delivered on backgroundHandler, so the thread must be
            // started before this call.
            cameraManager.openCamera(cameraId, new CameraStateCallback(this), backgroundHandler);
        } catch (CameraAccessException e) {
            AppUtils.getStackTrace(e);
            Toast.makeText(this, "Cannot access camera", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also makes the scan switch visible; each call replaces the thread and handler fields without
     * stopping an earlier thread.
     */
    public final void startBackgroundThread() {
        try {
            scanSwitch.setVisibility(View.VISIBLE);
            backgroundThread = new HandlerThread("CameraBackground");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * quitSafely lets queued messages finish, then join blocks the caller until the thread ends;
     * the fields are cleared only after join returns, so an exception leaves them set.
     */
    public final void stopBackgroundThread() {
        if (backgroundThread != null) {
            try {
                backgroundThread.quitSafely();
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }
        }
    }

    /**
     * The image is copied into a fixed cache file temp.png, decoded with 2000 by 2000 bounds, then
     * the file is deleted and recognition runs on the decoded bitmap.
     */
    public final void scanImageFromUri(Uri uri) {
        try {
            File tempFile = new File(getCacheDir(), "temp.png");
            File parentDir = tempFile.getParentFile();

            // The cache directory is created if missing so the FileOutputStream below can open the
            // file.
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }

            // try-with-resources closes both streams, also when the copy fails.
            try (InputStream inputStream = getContentResolver().openInputStream(uri);
                 FileOutputStream fos = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[2048];
                int read;
                // read returns -1 at the end; a 5000-byte image is written as 2048, 2048 and 904
                // bytes.
                while ((read = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, read);
                }
            }

            Bitmap originalBitmap = GraphicsUtils.decodeScaledBitmap(2000, 2000, tempFile.getAbsolutePath());
            // The file is no longer needed once the bitmap is in memory.
            tempFile.delete();

            // The || chain stops at the first true result, so the 90, 180 and 270 degree rotations
            // are tried, in that order, only while the previous attempt found no text.
            boolean found = recognizeBitmap(originalBitmap)
                    || recognizeBitmap(GraphicsUtils.rotate(originalBitmap, 90.0F))
                    || recognizeBitmap(GraphicsUtils.rotate(originalBitmap, 180.0F))
                    || recognizeBitmap(GraphicsUtils.rotate(originalBitmap, 270.0F));

            if (!found) {
                AppUtils.showOkDialog(this, "Nothing recognized");
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission is checked again instead of reading grantResults, so an empty result array
        // from a cancelled request still counts as denied.
        if (requestCode == 10) {
            try {
                final boolean hasPermission = MeasurementBase.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
                if (hasPermission) {
                    if (scanSwitch.isChecked()) {
                        startCamera();
                    }
                } else {
                    Toast.makeText(this, "Camera permission required", Toast.LENGTH_SHORT).show();
                    // Unchecking the switch also triggers the checked-change listener set in
                    // onCreate.
                    scanSwitch.setChecked(false);
                }
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }
        }
    }

    /**
     * Wraps the bitmap in a frame whose metadata carries its width and height, runs the recognizer
     * and hands the blocks to displayRecognizedWords; any exception, including a null bitmap,
     * returns false so the caller's rotation chain moves on.
     */
    public final boolean recognizeBitmap(Bitmap bitmap) {
        try {
            VisionObject frame = new VisionObject(2);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            frame.bitmap = bitmap;
            ImageMetadata info = (ImageMetadata) frame.metadata;
            info.width = width;
            info.height = height;

            SparseArray<RecognizedBlock> detected = textRecognizer.detect(frame);
            ArrayList<RecognizedBlock> items = new ArrayList<>();
            for (int i = 0; i < detected.size(); ++i)
                items.add(detected.valueAt(i));

            return displayRecognizedWords(items);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return false;
        }
    }

    // Returns true once text was found and shown; false when there was none
    public final boolean displayRecognizedWords(ArrayList recognizedItems) {
        boolean handled = false;
        try {
            StringBuilder sb = new StringBuilder();
            // Joins the non-null values with single spaces: items "cat", null and "dog" give "cat
            // dog".
            for (int i = 0; i < recognizedItems.size(); i++) {
                RecognizedText item = (RecognizedText) recognizedItems.get(i);
                if (item != null && item.getValue() != null) {
                    if (sb.length() != 0) sb.append(" ");
                    sb.append(item.getValue());
                }
            }
            // Set after the loop, so an exception from the joining returns false while one from
            // the view updates below returns true.
            handled = true;

            String outputText = sb.toString();
            // With no text, resultText is not touched and keeps any earlier result.
            if (outputText.length() > 0) {
                String clean = AppUtils.cleanText(outputText);
                CharSequence spanned = HighlightFactory.createLinkedText(new ActivityListener(this), clean, showUnderline);
                resultText.setText(spanned);
                resultText.setVisibility(View.VISIBLE);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return handled;
        }
    }

    /**
     * Creates an empty MediaStore image row and asks a camera app to write the photo into it;
     * handleImagePickResult later reads imageUri when the result has no data URI.
     */
    public final void captureImageFromCamera() {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.TITLE, "captured");
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, getString(StringIds.capture_image));
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            CaptureResultCallback callback = new CaptureResultCallback(this);
            try {
                // The callback is stored before launch so it is in place when the result arrives.
                pendingResultCallback = callback;
                activityLauncher.launch(intent);
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    public final void openGallery() {
        try {
            Intent photoPicker = new Intent();
            photoPicker.setType("image/*");
            photoPicker.setAction(Intent.ACTION_GET_CONTENT);

            Intent chooser = Intent.createChooser(photoPicker, getString(StringIds.choose_image));
            IndexedCallback callback = new IndexedCallback(27, this);
            try {
                pendingResultCallback = callback;
                activityLauncher.launch(chooser);
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on the window.
     */
    public final void setKeepScreenOn(boolean keepOn) {
        try {
            if (keepOn) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent instead of the one the activity started
        // with.
        setIntent(intent);
        Intent sharedIntent = getIntent();
        try {
            // Only ACTION_SEND with an image type is handled; a null type throws in toLowerCase
            // and is logged.
            if (Intent.ACTION_SEND.equals(sharedIntent.getAction())) {
                String type = sharedIntent.getType();
                String typeLower = type.toLowerCase();
                if (typeLower.startsWith("image/")) {
                    // This local imageUri shadows the field, so the field set by
                    // captureImageFromCamera is left unchanged.
                    Uri imageUri = sharedIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (imageUri != null) {
                        // Live scanning is switched off before the shared image is scanned.
                        scanSwitch.setChecked(false);
                        scanImageFromUri(imageUri);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Flattens blocks into lines and lines into word elements: one block with lines of 3 and 2
     * words gives 5 tokens, which are handed to runOnUiThread only when the list is not empty;
     * with no recognizer nothing happens.
     */
    public final void scanBitmapText(Bitmap bitmap) {
        try {
            VisionObject frame = new VisionObject(2);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            frame.bitmap = bitmap;
            ImageMetadata info = (ImageMetadata) frame.metadata;
            info.width = width;
            info.height = height;

            ArrayList<RecognizedText> tokens = new ArrayList<>();
            if (textRecognizer != null) {
                SparseArray<RecognizedBlock> detections = textRecognizer.detect(frame);
                for (int i = 0; i < detections.size(); ++i) {
                    RecognizedBlock block = (RecognizedBlock) detections.valueAt(i);
                    List lines = (List) block.getComponents();
                    for (Object line : lines) {
                        for (RecognizedText element : (List<RecognizedText>) ((RecognizedText) line).getComponents()) {
                            tokens.add(element);
                        }
                    }
                }

                if (!tokens.isEmpty()) {
                    runOnUiThread(new IndexedRunnable(20, this, tokens));
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Index 0 of the array is the word and the rest are meanings; an empty array throws in
     * getString and is caught below.
     */
    public final void showMeanings(JSONArray meaningsJson) {
        try {
            firstWord = meaningsJson.getString(0);
            isSpecialWord = WordDetailsView.LETTER_PATTERN.matcher(firstWord).find();

            meaningsJoined = "";
            // Duplicates are skipped and order kept: ["run", "go", "move", "go"] gives firstWord
            // "run" and meaningsJoined "go, move".
            if (meaningsJson.length() > 1) {
                ArrayList<String> uniqueMeanings = new ArrayList<>();
                for (int i = 1; i < meaningsJson.length(); i++) {
                    String currentMeaning = meaningsJson.getString(i);
                    if (!uniqueMeanings.contains(currentMeaning)) {
                        uniqueMeanings.add(currentMeaning);
                        if ("".equals(meaningsJoined)) {
                            meaningsJoined = currentMeaning;
                        } else {
                            meaningsJoined += ", " + currentMeaning;
                        }

                        // The check runs after adding, so at most 20 distinct meanings are joined.
                        if (uniqueMeanings.size() >= 20) {
                            break;
                        }
                    }
                }
            }

            String firstWordPlural = AppUtils.lowerCaseIfNotBlank(firstWord);
            wordInput.setText(firstWordPlural);
            meaningText.setText(meaningsJoined);

            // The copy listener is attached again on each call.
            copyButton.setOnClickListener(new ClickHandler(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.isNetworkAvailable(this);
        }
    }

    /**
     * When the floating icon preference is on, overlay permission is present and the floating
     * service is running, the service is stopped while this activity is in front.
     */
    @Override
    public final void onResume() {
        try {
            final boolean showIconOnOtherAppsKey = prefs.getBoolean(
                    "KEY_SHOW_ICON_ON_OTHER_APPS",
                    Constants.showIconOnOtherAppsDefault
            );

            if (showIconOnOtherAppsKey) {
                boolean disableShowIconOnOtherApps = !AppUtils.isOverlayPermissionMissing(this)
                        && AppUtils.isFloatingServiceRunning(this);
                if (disableShowIconOnOtherApps) {
                    final Intent intent = new Intent(this, FloatingViewAndClipboardService.class);
                    stopService(intent);
                }
            }

            super.onResume();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * The reverse of onResume: when the preference is on, overlay permission is present and the
     * service is not running, it is started as the activity leaves the foreground.
     */
    @Override
    public final void onPause() {
        try {
            final boolean showIconOnOtherAppsKey = prefs.getBoolean(
                    "KEY_SHOW_ICON_ON_OTHER_APPS",
                    Constants.showIconOnOtherAppsDefault
            );
            if (showIconOnOtherAppsKey) {
                final boolean disableShowIconOnOtherApps = !AppUtils.isOverlayPermissionMissing(this)
                        && !AppUtils.isFloatingServiceRunning(this);
                if (disableShowIconOnOtherApps) {
                    final Intent intent = new Intent(this, FloatingViewAndClipboardService.class);
                    startService(intent);
                }
            }

            super.onPause();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Each group of cleanup steps has its own try, so a failure in one does not skip the others;
     * super.onDestroy runs last, outside them.
     */
    @Override
    public final void onDestroy() {
        try {
            // The capture session is closed before the camera device, and the background thread is
            // stopped after both.
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            stopBackgroundThread();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }


        try {
            if (textRecognizer != null) {
                textRecognizer.release();
                textRecognizer = null;
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }

        try {
            setKeepScreenOn(false);
            if (helperTask != null) {
                helperTask.close();
                helperTask = null;
            }
            // Exceptions in this group, including speech shutdown, are swallowed without logging.
            analyticsLogger.shutdownTts();
        } catch (Exception e) {
            // ignored
        }

        try {
            if (adLoader != null) {
                ov adHandle = adLoader.bannerAdView;
                // The ad view is destroyed only when the controller holds one.
                if (adHandle != null) adHandle.a_3().destroy();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }

        super.onDestroy();
    }

    /**
     * Any database opened through this activity resolves to the path the Application context
     * gives.
     */
    @Override
    public final File getDatabasePath(String name) {
        return getApplication().getDatabasePath(name);
    }

    /**
     * Acts only on RESULT_OK; a data URI from the result, as a gallery pick returns, is preferred,
     * and imageUri from a camera capture is the fallback.
     */
    public final void handleImagePickResult(Intent data, int resultCode) {
        if (resultCode == RESULT_OK) {
            try {
                File imageFile = null;
                if (data != null && data.getData() != null) {
                    Uri selectedImage = data.getData();
                    imageFile = ImageHelper.getFileFromUri(getApplicationContext(), selectedImage);
                } else {
                    if (imageUri != null) {
                        imageFile = ImageHelper.getFileFromUri(getApplicationContext(), imageUri);
                    }
                }

                // With no file resolved, nothing is scanned and no dialog is shown.
                if (imageFile != null) {
                    String path = imageFile.getAbsolutePath();
                    Bitmap originalBitmap = GraphicsUtils.decodeScaledBitmap(2000, 2000, path);

                    // Same rotation chain as in scanImageFromUri: a rotation is tried only after
                    // the previous call found no text.
                    boolean found = recognizeBitmap(originalBitmap)
                            || recognizeBitmap(GraphicsUtils.rotate(originalBitmap, 90.0F))
                            || recognizeBitmap(GraphicsUtils.rotate(originalBitmap, 180.0F))
                            || recognizeBitmap(GraphicsUtils.rotate(originalBitmap, 270.0F));

                    if (!found) {
                        String text = "Nothing recognized";
                        AppUtils.showOkDialog(this, text);
                    }
                }
            } catch (Exception ex) {
                // Logging sits in its own try so a failure while logging is itself logged instead
                // of escaping.
                try {
                    ex.getMessage();
                    AppUtils.getStackTrace(ex);
                } catch (Exception ex1) {
                    AppUtils.getStackTrace(ex1);
                }
            }
        }
    }
}
