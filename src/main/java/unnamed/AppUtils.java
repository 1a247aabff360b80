/*
 * Static helpers shared across the app: dialogs and toasts, view tweaks, permission and network
 * checks, text cleanup for search terms, and the notifications with their background scheduling.
 * Most helpers read settings from the SharedPreferences they are given or from
 * PrefsNames.getPrefs. The notification methods share the two fixed ids and the two channel names
 * declared at the top. updateStatusBarNotification and isWordOfTheDayDue decide what to show, and
 * scheduleNotificationRefresh arms a single alarm for the next moment that decision can change.
 * Exceptions caught elsewhere in the app are logged through getStackTrace.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.eltefen.hi.BackgroundWorker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * App-wide helpers: dialogs and toasts, permission and network checks, the status bar and word of
 * the day notifications, clipboard and text helpers.
 */
public final class AppUtils {
    /**
     * Log tag for every trace written by getStackTrace.
     */
    private static final String TAG = "hi";

    /** Persistent status bar notification (search the copied word, pause buttons). */
    public static final int STATUS_BAR_NOTIFICATION_ID = 134;
    /** Word of the day notification; NotificationReceiver and DictionaryActivity cancel this id. */
    public static final int WORD_OF_THE_DAY_NOTIFICATION_ID = 132;
    /**
     * Channel ids; createChannel turns them into the visible name, e.g. word_of_the_day becomes
     * "word of the day".
     */
    private static final String CHANNEL_STATUS_BAR = "status_bar";
    private static final String CHANNEL_WORD_OF_THE_DAY = "word_of_the_day";
    /**
     * Java package of the app's own components. Joined with a class name it gives the explicit
     * intent targets below, while setClassName(context, ...) takes the package name from the
     * context.
     */
    private static final String APP_PACKAGE = "com.eltefen.hi.";

    /** Logs the throwable and returns its stack trace as text. */
    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        String trace = sw.toString();
        Log.e(TAG, trace);
        return trace;
    }

    // ---- dialogs and toasts ----

    public static View inflateLayout(Context context, int layoutRes) {
        // A null parent means the layout params of the XML root are not applied to the returned
        // view.
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    /** A dialog around a custom view; the view draws its own background. Not shown yet. */
    public static AlertDialog createDialog(Context context, View view) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // The null check guards the window lookup; the transparent background lets the custom
        // view's own drawing show through.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public static void showOkDialog(Context context, String message) {
        // With a null listener the button still just closes the dialog.
        showDialog(context, message, context.getString(StringRes.ok), null);
    }

    public static void showDialog(Context context, String message, String button,
                                  DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(button, listener).show();
    }

    public static void showConfirmDialog(Context context, String message,
                                         String positive, DialogInterface.OnClickListener positiveListener,
                                         String negative, DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener).show();
    }

    public static void showThreeButtonDialog(Context context, String message,
                                             String first, DialogInterface.OnClickListener firstListener,
                                             String second, DialogInterface.OnClickListener secondListener,
                                             String third, DialogInterface.OnClickListener thirdListener) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(first, firstListener)
                .setNegativeButton(second, secondListener)
                .setNeutralButton(third, thirdListener).show();
    }

    public static void showCustomToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * The media volume is outside 33..85 percent: asks before speaking. "Speak" remembers this
     * volume (VOLUME_PERCENT), so the next time it speaks at once.
     */
    public static void showVolumeDialog(Activity activity, final SharedPreferences prefs, AudioManager audio,
                                        final TextToSpeech tts, final String text, final int volumePercent,
                                        int maxVolume) {
        // Locale.ENGLISH keeps the digits Western whatever the device language is.
        String message = String.format(Locale.ENGLISH, "Media volume is %d%%.", volumePercent);
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(activity.getString(StringRes.ok), (dialog, which) -> {
                    // commit writes synchronously, so the volume is stored before speaking starts.
                    prefs.edit().putInt("VOLUME_PERCENT", volumePercent).commit();
                    Bundle params = new Bundle();
                    // Speech goes to the media stream, the stream whose volume the message
                    // reports.
                    params.putInt("streamType", AudioManager.STREAM_MUSIC);
                    // QUEUE_FLUSH drops any utterance still waiting.
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, null);
                })
                .setNegativeButton(activity.getString(StringRes.cancel), null).show();
    }

    // ---- views ----

    public static void setButtonTint(CompoundButton button, int color) {
        button.setButtonTintList(ColorStateList.valueOf(color));
    }

    /** The view and all its descendants, depth first. */
    public static ArrayList getAllChildViews(View view) {
        // The list starts with the view itself, so a plain view gives one element; a layout with
        // two plain children gives [layout, child1, child2].
        ArrayList views = new ArrayList();
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.addAll(getAllChildViews(group.getChildAt(i)));
            }
        }
        return views;
    }

    public static void hideLayout(View view) {
        view.setVisibility(View.GONE);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's token still identifies the window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opacity 10..100 percent (KEY_FLOATING_ICON_OPACITY, default 40) and size 50..200 percent of
     * 48 dp (KEY_FLOATING_ICON_SIZE, default 100).
     */
    public static void applyFloatingIconStyle(View icon, SharedPreferences prefs, float density) {
        // Stored values out of range are clamped, e.g. 5 becomes 10 (alpha 0.1) and 250 becomes
        // 200.
        int opacity = Math.min(100, Math.max(10, prefs.getInt("KEY_FLOATING_ICON_OPACITY", 40)));
        int size = Math.min(200, Math.max(50, prefs.getInt("KEY_FLOATING_ICON_SIZE", 100)));
        icon.setAlpha(opacity / 100f);
        // Example: density 2.0 and size 150 give 48 * 2 * 150 / 100 = 144 px for both width and
        // height.
        int px = (int) (48 * density * size / 100f);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        // Before the icon has layout params, only the opacity is applied.
        if (params != null) {
            params.width = px;
            params.height = px;
            icon.setLayoutParams(params);
        }
    }

    /** Perceived brightness in percent (0..100) above the threshold. */
    public static boolean isBrightColor(int color, int threshold) {
        // Weighted sum scaled to 0..100, e.g. white gives 100 and pure red gives 29.9, so red is
        // not bright at threshold 50.
        double brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) * 100 / 255;
        return brightness > threshold;
    }

    /** Index in the suggestion-limit spinner, whose entries are 5, 10, 15, ... */
    public static int toIntervalIndex(int value) {
        // Example: 15 gives 2 and 5 gives 0; values that are not multiples of 5 round down, and
        // anything below 10 gives 0 (4 / 5 - 1 = -1 is raised to 0).
        return Math.max(0, value / 5 - 1);
    }

    /** Restarts the app at its launcher activity, on a fresh task. */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when no launcher activity is declared; the dictionary screen is then targeted
        // directly.
        if (intent == null) {
            intent = new Intent().setClassName(context, APP_PACKAGE + "DictionaryActivity");
        }
        // NEW_TASK with CLEAR_TASK finishes the activities of the existing task, so the app starts
        // from a fresh stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Activity results go to the callback; the launcher starts plain intents. */
    public static ActivityResultLauncher<Intent> registerLauncher(ComponentActivity activity,
                                                                  ActivityResultCallback<ActivityResult> callback) {
        // Activity result API rule: registering after the activity has started throws
        // IllegalStateException, so call this during creation.
        return activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
    }

    // ---- checks ----

    /** The remove-ads purchase: handlePurchase stores it under the Base64 of the product id. */
    public static boolean isSettingEnabled(SharedPreferences prefs) {
        // False until the purchase flag has been stored.
        return prefs.getBoolean(SettingsKeys.REMOVE_ADS_KEY, false);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** POST_NOTIFICATIONS exists from API 33; before that notifications need no permission. */
    public static boolean hasNotificationPermission(Context context) {
        return Build.VERSION.SDK_INT < 33
                || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isOverlayPermissionMissing(Context context) {
        return !Settings.canDrawOverlays(context);
    }

    /** The "draw over other apps" permission is granted. */
    public static boolean isPermissionGranted(Context context) {
        // The opposite of isOverlayPermissionMissing, for callers that ask the positive question.
        return Settings.canDrawOverlays(context);
    }

    public static boolean isFloatingServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On newer platforms getRunningServices still returns the caller's own services, and only
        // this app's service is looked for here.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if ((APP_PACKAGE + "FloatingViewAndClipboardService").equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** OCR needs a camera. */
    public static boolean isOcrAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** Packages of right-to-left languages (by their last segment). */
    public static boolean isRtlLanguage(String packageName) {
        // Only the suffix is matched, so a package ending in ".ar" counts but one ending in ".arb"
        // does not.
        return packageName.endsWith(".ar") || packageName.endsWith(".fa") || packageName.endsWith(".ur")
                || packageName.endsWith(".he") || packageName.endsWith(".ps");
    }

    /** The platform knows a locale of this language, so its own fonts draw the script. */
    public static boolean isLocaleSupported(String languageCode) {
        // Compares bare language codes such as "hi" against every locale the platform lists.
        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getLanguage().equals(languageCode)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCompactDesign(Context context, SharedPreferences prefs) {
        return prefs.getBoolean("KEY_COMPACT_DESIGN", false);
    }

    /** The autostart settings screen of makers that stop background apps, else null. */
    public static ComponentName getAutoStartComponent() {
        String maker = Build.MANUFACTURER;
        // Maker names are compared ignoring case; five makers map to their own autostart screens,
        // and any other maker gives null.
        if ("xiaomi".equalsIgnoreCase(maker)) {
            return new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if ("oppo".equalsIgnoreCase(maker)) {
            return new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if ("vivo".equalsIgnoreCase(maker)) {
            return new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        } else if ("Letv".equalsIgnoreCase(maker)) {
            return new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
        } else if ("Honor".equalsIgnoreCase(maker)) {
            return new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        }
        return null;
    }

    // ---- text ----

    /** English words are stored upper case; they are shown lower case. */
    public static String lowerCaseIfNotBlank(String text) {
        // Null and blank text come back unchanged.
        if (text == null || text.trim().isEmpty()) {
            return text;
        }
        return text.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Shared or copied text as a search term: whitespace collapsed, surrounding punctuation
     * removed. firstLineOnly keeps the first non-empty line. Null when nothing is left.
     */
    public static String extractSearchText(String text, boolean firstLineOnly) {
        if (text == null) {
            return null;
        }
        if (firstLineOnly) {
            // Takes the first line that has non-whitespace; if every line is blank, the whole text
            // goes on.
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) {
                    text = line;
                    break;
                }
            }
        }
        text = text.replaceAll("\\s+", " ").trim();
        int start = 0;
        int end = text.length();
        // Leading characters are dropped one char at a time until a letter or digit starts.
        while (start < end && !Character.isLetterOrDigit(text.codePointAt(start))) {
            start++;
        }
        // Trailing trimming also stops at combining marks, so a word that ends in a vowel sign
        // keeps it; e.g. "\"hello!\"" becomes "hello".
        while (end > start && !Character.isLetterOrDigit(text.codePointBefore(end))
                && Character.getType(text.charAt(end - 1)) != Character.NON_SPACING_MARK
                && Character.getType(text.charAt(end - 1)) != Character.COMBINING_SPACING_MARK) {
            end--;
        }
        text = text.substring(start, end);
        // Text with no letter or digit at all trims to empty and gives null.
        return text.isEmpty() ? null : text;
    }

    /** The current clip as a search term, or null. */
    public static String getCopiedWord(ClipboardManager clipboard, Context context, SharedPreferences prefs,
                                       boolean firstLineOnly) {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first clip item is read; coerceToText turns URI or intent items into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : extractSearchText(text.toString(), firstLineOnly);
    }

    /**
     * Marks the words of a meaning as links. HighlightFactory makes every word of the text a link
     * by itself, so no markup is added.
     */
    public static String underlineWords(String text) {
        return text;
    }

    /** Recognised text: spaces and tabs collapsed, blank lines dropped. */
    public static String cleanText(String text) {
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n")) {
            // Vertical tab, form feed and carriage return count as spaces too, so "  a \t b \n\n
            // c\r" becomes "a b\nc".
            line = line.replaceAll("[ \\t\\x0B\\f\\r]+", " ").trim();
            if (!line.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        }
        return sb.toString();
    }

    /** "hi" → "hi_IN": the first platform locale of the language that names a country. */
    public static String toLocaleCode(String languageCode) {
        for (Locale locale : Locale.getAvailableLocales()) {
            // Which country wins depends on the platform's locale order; with no match the bare
            // code comes back, e.g. "xx" stays "xx".
            if (locale.getLanguage().equals(languageCode) && !locale.getCountry().isEmpty()) {
                return locale.toString();
            }
        }
        return languageCode;
    }

    public static byte[] gunzip(byte[] data) throws Exception {
        // A stream that is not gzip throws ZipException here; try-with-resources closes the stream
        // even when reading fails.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads until the end of the stream and holds the whole result in memory.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    // ---- notifications and background work ----

    /**
     * Enqueues the periodic BackgroundWorker; its work posts the notifications, schedules their
     * refresh and starts the weekly content download. Work already enqueued is kept.
     */
    public static void runStartupTasks(Context context, SharedPreferences prefs) {
        // KEEP leaves an existing schedule alone, so calling this at every start does not reset
        // the hourly period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("BackgroundWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(BackgroundWorker.class, 1, TimeUnit.HOURS).build());
    }

    /**
     * Posts the persistent notification (id 134) while SHOW_ICON_ON_NOTIF_BAR is on and it is not
     * paused (KEY_NOTIFICATION_REMOVED_UNTIL), otherwise removes it. Without force a notification
     * already showing is left as it is.
     */
    public static void updateStatusBarNotification(Context context, boolean force) {
        SharedPreferences prefs = PrefsNames.getPrefs(context);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Shown only if the setting is on (default true), permission is held and any pause has
        // ended; the default 0 means never paused.
        boolean show = prefs.getBoolean("SHOW_ICON_ON_NOTIF_BAR", true) && hasNotificationPermission(context)
                && System.currentTimeMillis() >= prefs.getLong("KEY_NOTIFICATION_REMOVED_UNTIL", 0);
        if (!show) {
            nm.cancel(STATUS_BAR_NOTIFICATION_ID);
            return;
        }
        if (!force) {
            // Without force, a notification already posted wins, so repeated refreshes do not
            // rebuild it.
            for (StatusBarNotification active : nm.getActiveNotifications()) {
                if (active.getId() == STATUS_BAR_NOTIFICATION_ID) {
                    return;
                }
            }
        }
        // Low importance: the persistent notification makes no sound.
        createChannel(nm, CHANNEL_STATUS_BAR, NotificationManager.IMPORTANCE_LOW);
        boolean popup = prefs.getBoolean("SHOW_MEANING_AS_POPUP_ON_COPY", false);
        // The target screen is read now, so a change to SHOW_MEANING_AS_POPUP_ON_COPY shows only
        // once the notification is posted again.
        Intent search = new Intent(Intent.ACTION_SEND)
                .setClassName(context, APP_PACKAGE + (popup ? "PopupActivity" : "DictionaryActivity"))
                .putExtra("KEY_IS_DEAULT_NOTIFICATION", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification.Builder builder = new Notification.Builder(context, CHANNEL_STATUS_BAR)
                .setSmallIcon(android.R.drawable.ic_menu_search)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("Copy a word, then tap here to see its meaning")
                .setContentIntent(PendingIntent.getActivity(context, STATUS_BAR_NOTIFICATION_ID, search,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setDeleteIntent(PendingIntent.getBroadcast(context, STATUS_BAR_NOTIFICATION_ID,
                        new Intent("com.eltefen.hi.RefreshReceiver.ACTION_DISMISSED")
                                .setClassName(context, APP_PACKAGE + "RefreshReceiver"),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true)
                .setShowWhen(false);
        if (prefs.getBoolean("SHOW_PAUSE_BUTTONS_ON_NOTIFICATION_BAR", true)) {
            // Each pause button's label is also its intent action; see snoozeAction.
            for (String action : new String[]{"3 hours", "24 hours", "48 hours"}) {
                builder.addAction(snoozeAction(context, action));
            }
        }
        nm.notify(STATUS_BAR_NOTIFICATION_ID, builder.build());
    }

    /**
     * KEY_SHOW_WORD_OF_THE_DAY is on, the notification is not paused (KEY_WOD_REMOVED_UNTIL) and
     * an enabled time of day (slots 1..5) has passed since lastShowTime.
     */
    public static boolean isWordOfTheDayDue(SharedPreferences prefs, long lastShowTime, long now) {
        if (!prefs.getBoolean("KEY_SHOW_WORD_OF_THE_DAY", true)
                || now < prefs.getLong("KEY_WOD_REMOVED_UNTIL", 0)) {
            return false;
        }
        for (int slot = 1; slot <= 5; slot++) {
            if (!isWordOfTheDaySlotEnabled(prefs, slot)) {
                continue;
            }
            // Example: a slot at 11:00 with now at 09:00 gives today's 11:00, which is in the
            // future, so yesterday's 11:00 is used instead.
            long time = wordOfTheDayTime(prefs, slot, now);
            if (time > now) {
                time -= 24L * 3600000L;
            }
            // Strictly after lastShowTime, so a slot time that was already shown does not fire
            // twice.
            if (time > lastShowTime && time <= now) {
                return true;
            }
        }
        return false;
    }

    /** A random dictionary word with its meanings; tapping it searches the word in the app. */
    public static void showWordOfTheDayNotification(Context context) {
        if (!hasNotificationPermission(context)) {
            return;
        }
        // A random English word and, as its meaning, the main word of the same serial in other.
        String word = null;
        String meaning = null;
        // Opened read-only and closed in finally even when the query throws; a failure to open
        // propagates to the caller.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("pbd401.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // Only English words that have a row of the same serial in other can be picked.
        try (Cursor cursor = db.rawQuery("SELECT eng.word, other.word FROM eng JOIN other ON eng.serial = other.serial"
                + " ORDER BY RANDOM() LIMIT 1", null)) {
            if (cursor.moveToFirst()) {
                word = lowerCaseIfNotBlank(cursor.getString(0));
                meaning = cursor.getString(1);
            }
        } finally {
            db.close();
        }
        // No row, or a blank word, posts nothing.
        if (word == null || word.trim().isEmpty()) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(nm, CHANNEL_WORD_OF_THE_DAY, NotificationManager.IMPORTANCE_DEFAULT);
        Intent open = new Intent(Intent.ACTION_SEND)
                .setClassName(context, APP_PACKAGE + "DictionaryActivity")
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, word)
                .putExtra("KEY_WORD_OF_THE_DAY_NOTIFICATION_ID", WORD_OF_THE_DAY_NOTIFICATION_ID)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification.Builder builder = new Notification.Builder(context, CHANNEL_WORD_OF_THE_DAY)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Word of the day")
                .setContentText(meaning == null ? word : word + " : " + meaning)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, WORD_OF_THE_DAY_NOTIFICATION_ID, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        for (String action : new String[]{"1 day", "2 days", "3 days"}) {
            builder.addAction(snoozeAction(context, action));
        }
        nm.notify(WORD_OF_THE_DAY_NOTIFICATION_ID, builder.build());
    }

    /**
     * RefreshReceiver runs again at the next moment a notification may change: the end of a pause
     * or the next word of the day time, at the latest in an hour.
     */
    public static void scheduleNotificationRefresh(Context context) {
        SharedPreferences prefs = PrefsNames.getPrefs(context);
        long now = System.currentTimeMillis();
        // One hour from now is the latest refresh; earlier candidates replace it, e.g. now 10:00,
        // a pause until 10:20 and a slot at 11:00 give 10:20.
        long next = now + 3600000L;
        for (String key : new String[]{"KEY_NOTIFICATION_REMOVED_UNTIL", "KEY_WOD_REMOVED_UNTIL"}) {
            long until = prefs.getLong(key, 0);
            if (until > now && until < next) {
                next = until;
            }
        }
        for (int slot = 1; slot <= 5; slot++) {
            if (isWordOfTheDaySlotEnabled(prefs, slot)) {
                long time = wordOfTheDayTime(prefs, slot, now);
                // Only slot times still ahead today count; a slot already past today is not moved
                // to tomorrow, so after the last slot the hour bound applies.
                if (time > now && time < next) {
                    next = time;
                }
            }
        }
        // The same request code and intent on every call mean each alarm replaces the previous one
        // instead of adding another.
        PendingIntent refresh = PendingIntent.getBroadcast(context, 0,
                new Intent().setClassName(context, APP_PACKAGE + "RefreshReceiver"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, next, refresh);
    }

    private static boolean isWordOfTheDaySlotEnabled(SharedPreferences prefs, int slot) {
        // Only slot 1 is enabled by default.
        return prefs.getBoolean("KEY_WORD_OF_THE_DAY_" + slot + "_ENABLED", slot == 1);
    }

    /** Today's time of the slot (defaults 11:00, 15:00, 9:00, 21:00, 7:00). */
    private static long wordOfTheDayTime(SharedPreferences prefs, int slot, long now) {
        // Slot 1 uses the keys with no suffix; slot 3, for example, reads
        // KEY_WORD_OF_THE_DAY_HOUR_3 and defaults to 9:00.
        String suffix = slot == 1 ? "" : "_" + slot;
        int[] defaultHours = {11, 15, 9, 21, 7};
        // The hour and minute are set on a calendar in the device's default time zone, on the same
        // day as now.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, prefs.getInt("KEY_WORD_OF_THE_DAY_HOUR" + suffix, defaultHours[slot - 1]));
        cal.set(Calendar.MINUTE, prefs.getInt("KEY_WORD_OF_THE_DAY_MIN" + suffix, 0));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** A button that sends the action (e.g. "3 hours") to NotificationReceiver. */
    private static Notification.Action snoozeAction(Context context, String action) {
        // The action string already differs per button, which makes each PendingIntent distinct;
        // the request code from hashCode separates them as well.
        PendingIntent intent = PendingIntent.getBroadcast(context, action.hashCode(),
                new Intent(action).setClassName(context, APP_PACKAGE + "NotificationReceiver"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A null icon gives a text-only button.
        return new Notification.Action.Builder(null, action, intent).build();
    }

    private static void createChannel(NotificationManager nm, String id, int importance) {
        // An existing channel is left as it is, so a second call does not change its name or
        // importance.
        if (nm.getNotificationChannel(id) == null) {
            nm.createNotificationChannel(new NotificationChannel(id, id.replace('_', ' '), importance));
        }
    }
}
