/*
 * Robolectric tests of backing up and restoring user data: history, study plan and added words.
 * The file route goes through a document picked with the storage access framework, and the drive
 * route writes to a folder named by the drive.folder system property. The last test covers
 * importing an older database at start-up. Each round trip stores data through addUserData, picks
 * a drawer item, answers the picker or the chooser, waits for the result alert, and then reads
 * pbd401.db directly with SQL. freshInstall releases the activity and deletes its database before
 * relaunching, so restored rows can only have come from the backup.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import unnamed.DictionaryDb;
import unnamed.StringRes;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Details of an added word as the app stores them; the legacy added.txt at start-up is built
     * from the same string.
     */
    private static final String ADDED = "{\"m\":\"a striped animal\",\"o\":[{\"k\":\"NOUN\",\"v\":[[\"ज़ेबरा\"]]}]}";

    /** Picks a drawer item as the NavigationView does. */
    private static void drawer(DictionaryActivity activity, int id) {
        MenuItem item = activity.navigationView.getMenu().findItem(id);
        // Asserting visibility makes a test fail if the item is hidden in the drawer, instead of
        // selecting it anyway.
        assertTrue(item.isVisible());
        activity.onNavigationItemSelected(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until an alert with the given message shows (the tasks run in the background). */
    private static AlertDialog waitForAlert(DictionaryActivity activity, int message) throws InterruptedException {
        String text = activity.getString(message);
        // Up to 250 rounds of idle plus 20 ms, about five seconds, because backup and restore run
        // in the background.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Only a dialog that is showing and has this exact message counts, so earlier alerts
            // with other messages are skipped.
            if (dialog != null && dialog.isShowing() && text.equals(String.valueOf(shadowOf(dialog).getMessage()))) {
                return dialog;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no alert: " + text);
    }

    /** A history entry, a study-plan word and an added word, stored as the app stores them. */
    private static void addUserData(DictionaryActivity activity) {
        DictionaryDb db = activity.getDictionaryDb();
        // Looks up WATER's serial in the shipped dictionary; the history and study-plan rows are
        // keyed by it, and their times 1000 and 2000 come back as "t" in the backup.
        String serial = db.queryEngSerials(new ArrayList<>(Arrays.asList("WATER"))).get("WATER");
        db.insertHistory(serial, "water", 100, 1000L);
        db.insertStudyPlan(2000L, serial, "water");
        db.insertAdded("ZEBRA", ADDED);
    }

    private static int count(Context context, String sql) {
        // A separate read-only connection checks what the app wrote, and it is closed in finally
        // even when the query fails.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("pbd401.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, null)) {
            // count(*) always returns exactly one row, so its single column is read straight after
            // moveToFirst.
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            db.close();
        }
    }

    private static void assertUserDataBack(Context context) {
        assertEquals(1, count(context, "SELECT count(*) FROM new_history WHERE word='WATER'"));
        assertEquals(1, count(context, "SELECT count(*) FROM new_study_plan WHERE word='WATER'"));
        assertEquals(1, count(context, "SELECT count(*) FROM new_added WHERE word='ZEBRA'"));
        // A restored added word also appears in the eng table, not only in new_added.
        assertEquals(1, count(context, "SELECT count(*) FROM eng WHERE word='ZEBRA'"));
    }

    /** A document that the picker's provider describes by its display name. */
    private static Uri document(Activity activity, String name) {
        // A URI in the external-storage provider's form; %3A is the URL-encoded colon before the
        // file name.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + name);
        // The cursor answers any query on this URI with one row whose every column is the name, so
        // the app's display-name lookup yields the name.
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return name;
            }

            @Override
            public void close() {
            }
        });
        return uri;
    }

    private static void answerPicker(DictionaryActivity activity, String action, Uri uri) {
        // Takes the next activity started for a result, checks the picker action, and returns
        // RESULT_OK with the document URI as data.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static String gunzip(byte[] data) throws Exception {
        // The backup is gzip-compressed UTF-8 JSON.
        GZIPInputStream input = new GZIPInputStream(new ByteArrayInputStream(data));
        return new String(input.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static DictionaryActivity freshInstall(DictionaryActivity old) throws InterruptedException {
        // The database is released before it is deleted, so no open handle is left on the removed
        // file.
        old.releaseResources();
        SQLiteDatabase.deleteDatabase(old.getDatabasePath("pbd401.db"));
        return DictionaryActivityTest.launch();
    }

    @Test
    public void fileBackupRoundTripsIntoAFreshInstall() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        addUserData(activity);

        drawer(activity, ViewIds.nav_backup_in_file_system);
        Uri uri = document(activity, "dictionary_backup.txt");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Captures every byte the app writes to the picked document, so the same bytes can be
        // restored later.
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, written);
        answerPicker(activity, Intent.ACTION_CREATE_DOCUMENT, uri);
        waitForAlert(activity, StringRes.backed_up);
        String json = gunzip(written.toByteArray());
        // "h" lists history entries and "s" lists study-plan entries, each as a word with its
        // time.
        assertTrue(json, json.contains("\"h\":[{\"w\":\"WATER\",\"t\":1000}]"));
        assertTrue(json, json.contains("\"s\":[{\"w\":\"WATER\",\"t\":2000}]"));
        assertTrue(json, json.contains("\"w\":\"ZEBRA\""));

        DictionaryActivity fresh = freshInstall(activity);
        // Confirms that the fresh install starts with no added words.
        assertEquals(0, count(fresh, "SELECT count(*) FROM new_added"));
        drawer(fresh, ViewIds.nav_restore_from_file_system);
        Uri saved = document(fresh, "dictionary_backup.txt");
        shadowOf(fresh.getContentResolver()).registerInputStream(saved, new ByteArrayInputStream(written.toByteArray()));
        answerPicker(fresh, Intent.ACTION_OPEN_DOCUMENT, saved);
        waitForAlert(fresh, StringRes.done);
        // After a restore the main flipper is back on child 1, the child the start-up test expects
        // after launch.
        assertEquals(1, fresh.mainViewFlipper.getDisplayedChild());
        assertUserDataBack(fresh);
    }

    @Test
    public void aFileThatIsNoBackupIsRejected() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        drawer(activity, ViewIds.nav_restore_from_file_system);
        // Plain text that is no backup gets not_a_valid_file, and the screen still returns to
        // child 1.
        Uri uri = document(activity, "notes.txt");
        shadowOf(activity.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream("just some notes".getBytes(StandardCharsets.UTF_8)));
        answerPicker(activity, Intent.ACTION_OPEN_DOCUMENT, uri);
        waitForAlert(activity, StringRes.not_a_valid_file);
        assertEquals(1, activity.mainViewFlipper.getDisplayedChild());
    }

    @Test
    public void driveBackupIsListedPickedAndRestored() throws Exception {
        File folder = temp.newFolder("drive");
        // Points the drive backup at a temporary folder; the property is cleared in finally so
        // other tests are unaffected.
        System.setProperty("drive.folder", folder.getPath());
        try {
            DictionaryActivity activity = DictionaryActivityTest.launch();
            addUserData(activity);
            drawer(activity, ViewIds.nav_backup_in_google_drive);
            waitForAlert(activity, StringRes.backed_up);
            String[] files = folder.list();
            assertEquals(1, files.length);
            // A single backup file is written, named dictionary_backup_ followed by any text and
            // ending in .zip.
            assertTrue(files[0], files[0].startsWith("dictionary_backup_") && files[0].endsWith(".zip"));

            DictionaryActivity fresh = freshInstall(activity);
            drawer(fresh, ViewIds.nav_restore_from_google_drive);
            AlertDialog chooser = null;
            // The chooser is recognised by its title rather than its message, otherwise with the
            // same polling as waitForAlert.
            for (int i = 0; i < 250 && chooser == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog != null && dialog.isShowing() && fresh.getString(StringRes.choose_backup_file)
                        .equals(String.valueOf(shadowOf(dialog).getTitle()))) {
                    chooser = dialog;
                }
                Thread.sleep(20);
            }
            assertNotNull(chooser);
            // The only backup file is listed first, and choosing it restores it.
            assertEquals(files[0], String.valueOf(shadowOf(chooser).getItems()[0]));
            shadowOf(chooser).clickOnItem(0);
            waitForAlert(fresh, StringRes.done);
            assertUserDataBack(fresh);

            ConnectivityManager cm = (ConnectivityManager) fresh.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Once offline, a drive backup is refused with go_online_request and the folder still
            // holds a single file.
            shadowOf(cm).setActiveNetworkInfo(null);
            drawer(fresh, ViewIds.nav_backup_in_google_drive);
            waitForAlert(fresh, StringRes.go_online_request);
            assertEquals(1, folder.list().length);
        } finally {
            System.clearProperty("drive.folder");
        }
    }

    @Test
    public void anOlderDatabaseAtStartHasItsUserDataBroughtIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An older database under another name, with the three user tables filled in before the
        // app starts.
        File old = app.getDatabasePath("pbd17.db");
        old.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null);
        db.execSQL("CREATE TABLE new_history(serial INTEGER PRIMARY KEY, word TEXT, add_time INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE new_study_plan(serial INTEGER PRIMARY KEY, word TEXT, add_time INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE new_added(word TEXT PRIMARY KEY, details TEXT NOT NULL)");
        db.execSQL("INSERT INTO new_history VALUES (7, 'WATER', 1000)");
        db.execSQL("INSERT INTO new_study_plan VALUES (7, 'WATER', 2000)");
        db.close();
        File added = app.getDatabasePath("added.txt");
        try (FileOutputStream out = new FileOutputStream(added)) {
            // substring(1) drops ADDED's opening brace, so the file reads [{"w":"ZEBRA","m":...}]:
            // a one-element array of the added word with its name in front.
            out.write(("[{\"w\":\"ZEBRA\"," + ADDED.substring(1) + "]").getBytes(StandardCharsets.UTF_8));
        }

        DictionaryActivity activity = DictionaryActivityTest.launch();
        assertUserDataBack(activity);
        // After the import, the old database and added.txt are removed and no backup.txt is left
        // behind.
        assertFalse(old.exists());
        assertFalse(added.exists());
        assertFalse(activity.getDatabasePath("backup.txt").exists());
    }
}
