/*
 * Wraps a bilingual word dictionary kept in SQLite, plus a few non-database modes chosen by the
 * constructor's kind value. In kind 17, reads go through the database field and writes through the
 * context field. These hold the helper's readable and writable handles. The eng, other and oten
 * tables are linked by serial numbers, and the other.ed and oten.en blobs hold JSON that passes
 * through CryptoUtil. Lookups decode those blobs, expand serial lists through oten and log hits
 * into capped history tables, while imports parse JSON, resolve words to serials and then insert.
 * Backups round-trip the history, study-plan and added-word tables as gzipped JSON, and kind 9
 * instead holds a target file and its .new and .bak siblings for finishWrite and failWrite.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.eltefen.hi.DictionaryActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.spec.ECPoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.zip.Adler32;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DictionaryDb {

    /**
     * Lazily built shared instance; volatile so the unsynchronized check in getInstance sees a
     * fully constructed object written by another thread.
     */
    public static volatile DictionaryDb instance;
    /**
     * Monitor that guards the one-time construction in getInstance.
     */
    public static final Object lock = new Object();
    /**
     * Decides how the three Object fields below are read: 17 opens the database, 9 holds files, 19
     * holds three long[10] arrays, and any other value given to the Context constructor holds an
     * app context, a HashSet and a HashMap.
     */
    public int kind;
    /**
     * In kind 17 the BackupFiles helper, in kind 9 the target file. Every database method casts
     * these fields, so calling one on an instance of another kind throws ClassCastException, which
     * methods with a catch-all log and swallow.
     */
    public Object holder;
    /**
     * Readable SQLiteDatabase in kind 17, used by every rawQuery in this class; the .new staging
     * file in kind 9.
     */
    public Object database;
    /**
     * Writable SQLiteDatabase in kind 17, used by every insert, update, delete and execSQL; the
     * .bak file in kind 9; the application context in the default branch.
     */
    public Object context;

    /**
     * Only kind 17 touches storage; every other value falls to the default branch and only
     * allocates empty in-memory containers.
     */
    public DictionaryDb(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                holder = null;
                try {
                    // Any failure after this point closes the helper and clears holder before the
                    // exception is rethrown.
                    BackupFiles dbHelper = new BackupFiles(context);
                    holder = dbHelper;
                    Context appContext = dbHelper.appContext;
                    // Opens pbd401.db by absolute path from the app's database directory and
                    // stores that handle on the helper before asking it for the readable and
                    // writable handles that become this object's read and write connections.
                    dbHelper.database = SQLiteDatabase.openDatabase(appContext.getDatabasePath("pbd401.db").getAbsolutePath(), null, 16);
                    database = ((BackupFiles) holder).getReadableDatabase();
                    this.context = ((BackupFiles) holder).getWritableDatabase();
                    return;
                } catch (Exception e) {
                    ((BackupFiles) holder).close();
                    holder = null;
                    throw e;
                }
            // Any kind other than 17, including the 0 passed by getInstance, keeps only the
            // application context and two empty collections.
            default:
                this.context = context.getApplicationContext();
                database = new HashSet<>();
                holder = new HashMap<>();
                return;
        }
    }

    /**
     * Stores the given objects unchanged, with no casting or copying, so their types must suit
     * whatever methods are later called for this kind.
     */
    public DictionaryDb(int kind, Object holder, Object database, Object backoff, boolean say) {
        this.kind = kind;
        this.holder = holder;
        this.database = database;
        this.context = backoff;
    }

    /**
     * Same field assignment as the five-argument constructor, with a different parameter order.
     */
    public DictionaryDb(Object backoff, Object holder, Object database, int kind) {
        this.kind = kind;
        this.context = backoff;
        this.holder = holder;
        this.database = database;
    }

    /**
     * Derives the staging and backup paths from the target path. For example, words.json gives
     * words.json.new and words.json.bak; finishWrite and failWrite read these fields.
     */
    public DictionaryDb(File file) {
        this.kind = 9;
        this.holder = file;
        this.database = new File(file.getPath() + ".new");
        this.context = new File(file.getPath() + ".bak");
    }

    /**
     * Sets only the kind; all three Object fields stay null until assigned directly.
     */
    public DictionaryDb(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 19 with three fresh zero-filled long arrays of length 10.
     */
    public DictionaryDb() {
        this(19, new long[10], new long[10], new long[10], false);
    }

    /**
     * Copies the three arrays of another kind-19 instance; Arrays.copyOf truncates or zero-pads
     * each copy to length 10, and a source of another kind fails the long[] cast.
     */
    public DictionaryDb(DictionaryDb other) {
        this.kind = 19;
        this.holder = Arrays.copyOf((long[]) other.holder, 10);
        this.database = Arrays.copyOf((long[]) other.database, 10);
        this.context = Arrays.copyOf((long[]) other.context, 10);
    }

    /**
     * Moves source onto target, first deleting target when it is a directory. Both failures are
     * only logged, so callers get no signal that the file did not move.
     */
    public static void renameFile(File source, File target) {
        if (target.isDirectory() && !target.delete()) {
            Log.e("AtomicFile", "Failed to delete file which is a directory " + target);
        }
        if (!source.renameTo(target)) {
            Log.e("AtomicFile", "Failed to rename " + source + " to " + target);
        }
    }

    /**
     * Double-checked singleton: the outer null test skips locking after the first call, and the
     * inner test stops two racing threads from both constructing. It passes kind 0, so the shared
     * instance takes the constructor's default branch.
     */
    public static DictionaryDb getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DictionaryDb(context, 0);
                }
            }
        }
        return instance;
    }

    /**
     * Flattens an array of arrays into a comma list of the integers after index 0 of each inner
     * array, ready for an SQL IN list. For example, [[3,10,11],[5,12]] gives "10,11,12". It
     * returns null when no inner array has a second element; on a non-array or non-int element,
     * the catch returns whatever was joined so far.
     */
    public static String joinIntegers(JSONArray jsonArray) {
        String encData = null;
        try {
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                final JSONArray ja = jsonArray.getJSONArray(i);
                int jaLength = ja.length();
                for (int j = 1; j < jaLength; j++) {
                    if (encData == null) {
                        encData = Integer.toString(ja.getInt(j));
                    } else {
                        encData += "," + ja.getInt(j);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return encData;
    }

    /**
     * Builds count comma-separated bind markers: 3 gives "?,?,?" and 0 gives an empty string.
     */
    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }

    /**
     * Inserts each word as its own row, and a failed insert is ignored so the remaining words
     * still go in. For example, a word already present under the primary key that upgradeTables
     * gives other_words is skipped.
     */
    public void insertOtherWords(ArrayList<String> otherWordList) {
        try {
            ContentValues values;
            final int size0 = otherWordList.size();
            for (int i = 0; i < size0; i++) {
                values = new ContentValues();
                values.put("word", otherWordList.get(i));
                try {
                    ((SQLiteDatabase) context).insertOrThrow("other_words", null, values);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Maps each given word to its eng serial, both as strings, in one bound IN query. Words with
     * no eng row are absent from the map; if eng has several rows for one word, the last one read
     * wins.
     */
    public HashMap<String, String> queryEngSerials(ArrayList<String> words) {
        final HashMap<String, String> temp = new HashMap<>();
        try {
            // An empty list returns an empty map without querying.
            if (words.isEmpty()) {
                return temp;
            }

            String sql = "SELECT serial,word FROM eng WHERE word IN (" + placeholders(words.size()) + ")";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, words.toArray(new String[0]));

            while (cursor.moveToNext()) {
                temp.put(cursor.getString(1), cursor.getString(0));
            }

            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return temp;
    }

    /**
     * Picks a random eng word through a random other serial, and returns null when other is empty
     * or no eng row has that serial.
     */
    public String getRandomWord() {
        String englishWord = null;
        String sql;
        Cursor cursor;
        try {

            // The first attempt only considers rows whose ed blob is present.
            sql = "SELECT serial FROM other WHERE " + "" + " ( ed IS NOT NULL) " + " ORDER BY RANDOM() LIMIT 1";
            cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
            // -1 means no row was found yet; each loop reads only the first row.
            int serial = -1;
            while (cursor.moveToNext()) {
                serial = cursor.getInt(0);
                break;
            }
            cursor.close();

            // Fallback when no other row has a non-null ed.
            if (serial == -1) {
                sql = "SELECT serial FROM other ORDER BY RANDOM() LIMIT 1";
                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    serial = cursor.getInt(0);
                    break;
                }
                cursor.close();
            }

            if (serial != -1) {
                // The serial comes from an integer column, so it is formatted straight into the
                // SQL.
                sql = String.format(Locale.ENGLISH, "SELECT word FROM eng WHERE serial = %s ", serial);
                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    englishWord = cursor.getString(0);
                    break;
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return englishWord;
    }

    /**
     * Fills four caller-owned collections from the type table in one pass: two maps for lookup in
     * each direction, and two lists where index i of each describes the same row. Nothing is
     * cleared first, so a second call appends duplicates to the lists.
     */
    public void loadTypes(SparseArray<String> typesNum, HashMap<String, Integer> typesWord, ArrayList<String> typesWordList, ArrayList<Integer> typesNumList) {
        try {
            Cursor cursor = ((SQLiteDatabase) database).rawQuery("SELECT serial,ps FROM type ", null);
            while (cursor.moveToNext()) {
                final int num = cursor.getInt(0);
                final String word = cursor.getString(1);
                typesNum.put(num, word);
                typesWord.put(word, num);
                typesWordList.add(word);
                typesNumList.add(num);
            }
            cursor.close();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Uppercases the word, as insertStudyPlan does when storing it, and reports true only when
     * exactly one row matches.
     */
    public boolean isInStudyPlan(String word) {
        boolean exist = false;
        try {
            String sql = "SELECT COUNT(*) FROM new_study_plan WHERE word = ? ";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word.toUpperCase(Locale.ENGLISH)});
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) == 1) {
                    exist = true;
                }
                break;
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return exist;
    }

    /**
     * Unlike isInStudyPlan, it does not uppercase the word, and any count of one or more counts as
     * present.
     */
    public boolean isInStudyPlanOther(String word) {
        boolean exist = false;
        try {
            String sql = "SELECT COUNT(*) FROM new_study_plan_other WHERE word = ? ";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) >= 1) {
                    exist = true;
                }
                break;
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return exist;
    }

    /**
     * Closes the helper and then the read and write handles. The fields are nulled only if all
     * three closes succeed, because any exception skips straight to the log.
     */
    public synchronized void close() {
        try {
            ((BackupFiles) holder).close();
            ((SQLiteDatabase) database).close();
            ((SQLiteDatabase) context).close();
            holder = null;
            database = null;
            context = null;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Imports added words from objects shaped {w: English word, m: definition, o: [{k: type key,
     * v: [[other word, English word, ...], ...]}, ...]}. The first pass saves m and o in new_added
     * and collects the words, and one query then finds existing eng serials. The second pass
     * builds ed and writes the other row, then adds the definition and other words to other_words.
     * An exception that reaches the outer catch ends the import, leaving earlier words written.
     */
    public void importWords(DictionaryActivity dictionaryActivity, JSONArray jsonArray) {
        try {
            final HashMap<String, JSONObject> temp = new HashMap<>();
            final ArrayList<String> words = new ArrayList<>();
            int size0 = jsonArray.length();
            for (int i = 0; i < size0; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String word = jsonObject.getString("w");

                JSONObject details = new JSONObject();
                // optString gives "" when m is missing, while a missing o array throws and ends
                // the import.
                details.put("m", jsonObject.optString("m"));
                details.put("o", jsonObject.getJSONArray("o"));

                insertAdded(word, details.toString());
                words.add(word);
                // A word repeated in the input keeps only its last object in this map, but it is
                // processed once per occurrence in the second pass.
                temp.put(word, jsonObject);
            }
            final HashMap<String, String> queryResults = queryEngSerials(words);

            size0 = words.size();
            for (int i = 0; i < size0; i++) {
                String word = words.get(i);
                // A null serial means the English word has no eng row yet, so one is inserted
                // below.
                String serial = queryResults.get(word);
                JSONObject jsonObject = temp.get(word);

                String definition = jsonObject.optString("m");
                JSONArray oArray = jsonObject.getJSONArray("o");
                final ArrayList<String> otherWords = new ArrayList<>();
                // The definition goes first so that it also lands in other_words.
                otherWords.add(definition);
                JSONArray finalOArray = new JSONArray();
                int size2 = oArray.length();
                for (int k = 0; k < size2; k++) {
                    JSONObject typeObject = oArray.getJSONObject(k);
                    String typeNum = typeObject.getString("k");
                    // Maps the type key through the activity's extras to a numeric id. A key
                    // missing from extras makes the cast and unboxing fail, which ends the import.
                    long typeId = ((Integer) dictionaryActivity.extras.get(typeNum)).intValue();
                    JSONArray oArray1 = new JSONArray();
                    oArray1.put(typeId);

                    JSONArray words1 = typeObject.getJSONArray("v");
                    int size1 = words1.length();
                    for (int j = 0; j < size1; j++) {
                        // Each entry is [other word, English word, ...]. The English words from
                        // index 1 are uppercased into a JSON array that becomes the oten en blob
                        // for the word at index 0. For example, ["alpha","run","jog"] stores
                        // ["RUN","JOG"] against alpha.
                        JSONArray jsonArray1 = words1.getJSONArray(j);
                        JSONArray jArray2 = new JSONArray();
                        int size = jsonArray1.length();
                        for (int l = 1; l < size; l++) {
                            jArray2.put(jsonArray1.getString(l).toUpperCase(Locale.ENGLISH));
                        }
                        String related = jArray2.toString();
                        otherWords.add(jsonArray1.getString(0));
                        String otherWord = jsonArray1.getString(0);
                        byte[] bytes = related.getBytes();
                        CryptoUtil.encode(bytes);
                        // insertOten returns the serial of a byte-identical existing row or of a
                        // new one, so re-importing the same entry reuses its oten row; a failed
                        // insert adds -1.
                        oArray1.put(insertOten(otherWord, bytes));
                    }
                    finalOArray.put(oArray1);
                }

                // For example, one type with two entries gives ed [[typeId, s1, s2]], the shape
                // that lookupWord later expands through queryOtenSparse.
                if (finalOArray.length() > 0) {
                    String encoded = finalOArray.toString();
                    if (serial != null) {
                        byte[] bytes = encoded.getBytes();
                        CryptoUtil.encode(bytes);
                        updateOther(bytes, serial, definition);
                    } else {
                        long engSerial = insertEng(word);
                        byte[] bytes = encoded.getBytes();
                        CryptoUtil.encode(bytes);
                        insertOther(engSerial, definition, bytes);
                    }
                } else if (serial != null) {
                    updateOther(null, serial, definition);
                } else {
                    insertOther(insertEng(word), definition, null);
                }
                insertOtherWords(otherWords);
            }

            // The activity is notified only when the input had at least one entry and no exception
            // reached the catch first.
            if (jsonArray.length() > 0) {
                dictionaryActivity.markWordAdded();
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Brings an older database up to the current schema. Each table is created only when
     * tableExists reports it missing, and each step has its own catch so one failure does not stop
     * the others.
     */
    public void upgradeTables() {
        boolean otherWordsReady;
        try {
            // Creates other_words and seeds it in one statement with the distinct words from
            // oten.ot and other.word. If this throws, the flag is cleared and fillOtherWords
            // copies the rows one at a time at the end.
            if (!tableExists("other_words")) {
                ((SQLiteDatabase) context).execSQL("create table if not exists other_words(word TEXT PRIMARY KEY)");
                ((SQLiteDatabase) context).execSQL("INSERT INTO other_words ( word ) SELECT DISTINCT w FROM ( SELECT ot AS w FROM oten UNION SELECT word AS w FROM other )");
            }
            otherWordsReady = true;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            otherWordsReady = false;
        }
        try {
            try {
                if (!tableExists("new_study_plan")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_study_plan(serial INTEGER PRIMARY KEY , word TEXT , add_time INTEGER NOT NULL)");
                }
            } catch (Exception ignored) {
            }
            try {
                if (!tableExists("new_study_plan_other")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_study_plan_other(serial INTEGER PRIMARY KEY , word TEXT , add_time INTEGER NOT NULL)");
                }
            } catch (Exception ignored) {
            }
            try {
                if (!tableExists("new_added")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_added(word TEXT PRIMARY KEY , details TEXT  NOT NULL)");
                }
            } catch (Exception ignored) {
            }
            try {
                if (!tableExists("new_history")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_history(serial INTEGER PRIMARY KEY , word TEXT , add_time INTEGER NOT NULL)");
                }
            } catch (Exception ignored) {
            }
            try {
                if (!tableExists("new_history_other")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_history_other(serial INTEGER PRIMARY KEY , word TEXT , add_time INTEGER NOT NULL)");
                }
            } catch (Exception ignored) {
            }
            // Runs on every call with no existence check, and any failure is ignored.
            try {
                ((SQLiteDatabase) context).execSQL("INSERT INTO type VALUES ( NULL,'MORE')");
            } catch (Exception ignored) {
            }
            if (!otherWordsReady) {
                fillOtherWords();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Reads the whole file into memory in 2048-byte chunks, parses it as a UTF-8 JSON array for
     * importWords, then deletes it. An empty file is deleted without importing, while a read or
     * parse failure skips the delete and leaves the file in place.
     */
    public void importFromFile(DictionaryActivity dictionaryActivity, File file) {
        try {
            if (file.exists()) {
                FileInputStream input = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                int bytesRead;

                try {
                    while ((bytesRead = input.read(buf)) != -1) {
                        bos.write(buf, 0, bytesRead);
                    }
                } finally {
                    // The finally closes the input even when a read throws.
                    input.close();
                }
                buf = bos.toByteArray();
                bos.close();

                if (buf.length > 0) {

                    final JSONArray jsonArray = new JSONArray(new String(buf, StandardCharsets.UTF_8));

                    importWords(dictionaryActivity, jsonArray);
                }
                file.delete();
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Row-by-row fill of other_words: copies every oten.ot and then every other.word, ignoring
     * each failed insert so rows already present do not stop the copy. If the first query cannot
     * start, it returns without writing anything.
     */
    public void fillOtherWords() {
        Cursor cursor;
        ContentValues values;
        try {
            cursor = ((SQLiteDatabase) database).rawQuery("SELECT ot FROM oten", null);
            values = new ContentValues();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            while (cursor.moveToNext()) {
                try {
                    // ContentValues.put replaces the previous word value, so one instance is
                    // reused for every row.
                    values.put("word", cursor.getString(0));
                    ((SQLiteDatabase) context).insertOrThrow("other_words", null, values);
                } catch (Exception ignored) {
                }
            }
            cursor.close();
            Cursor otherCursor = ((SQLiteDatabase) database).rawQuery("SELECT word FROM other", null);
            ContentValues otherValues = new ContentValues();
            while (otherCursor.moveToNext()) {
                try {
                    otherValues.put("word", otherCursor.getString(0));
                    ((SQLiteDatabase) context).insertOrThrow("other_words", null, otherValues);
                } catch (Exception ignored) {
                }
            }
            otherCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes score rows by serial in one bound IN list. The joined text only distinguishes an
     * empty list, which skips the delete, from a non-empty one.
     */
    public void deleteScores(ArrayList<String> arrayList) {
        try {
            String text = null;
            for (int i = 0; i < arrayList.size(); i++) {
                if (text == null) {
                    text = arrayList.get(i);
                } else {
                    text += "," + arrayList.get(i);
                }
            }

            if (text != null) {
                ((SQLiteDatabase) context).delete("score", " serial IN (" + placeholders(arrayList.size()) + ") ", arrayList.toArray(new String[0]));
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * True when sqlite_master lists a table with exactly this name; any query failure is logged
     * and reads as false.
     */
    public boolean tableExists(String tableName) {

        boolean temp = false;

        try {

            String sql = "SELECT COUNT(*) FROM sqlite_master WHERE (type='table') AND (name = ?)"
                    + " ORDER BY name;";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{tableName});
            while (cursor.moveToNext()) {
                if (Integer.parseInt(cursor.getString(0)) > 0) {
                    temp = true;
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }

        return temp;
    }

    /**
     * Same bound IN-list delete as deleteScores, applied to new_history serials.
     */
    public void deleteNewHistory(ArrayList<String> arrayList) {
        try {
            String text = null;
            for (int i = 0; i < arrayList.size(); i++) {
                if (text == null) {
                    text = arrayList.get(i);
                } else {
                    text += "," + arrayList.get(i);
                }
            }
            if (text != null) {
                ((SQLiteDatabase) context).delete("new_history", " serial IN (" + placeholders(arrayList.size()) + ") ", arrayList.toArray(new String[0]));
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Abandons a write begun on the .new file of a kind-9 instance: it syncs and closes the
     * stream, then deletes the staging file so the target is left as it was. With a null stream it
     * does nothing, not even the delete.
     */
    public void failWrite(FileOutputStream stream) {
        File newFile = (File) this.database;
        if (stream != null) {
            try {
                stream.getFD().sync();
            } catch (IOException e) {
                Log.e("AtomicFile", "Failed to sync file output stream");
            }
            try {
                stream.close();
            } catch (IOException e) {
                Log.e("AtomicFile", "Failed to close file output stream", e);
            }
            if (!newFile.delete()) {
                Log.e("AtomicFile", "Failed to delete new file " + newFile);
            }
        }
    }

    /**
     * Same bound IN-list delete as deleteScores, applied to new_history_other serials.
     */
    public void deleteNewHistoryOther(ArrayList<String> arrayList) {
        try {
            String text = null;
            for (int i = 0; i < arrayList.size(); i++) {
                if (text == null) {
                    text = arrayList.get(i);
                } else {
                    text += "," + arrayList.get(i);
                }
            }
            if (text != null) {
                ((SQLiteDatabase) context).delete("new_history_other", " serial IN (" + placeholders(arrayList.size()) + ") ", arrayList.toArray(new String[0]));
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Commits a write on the .new file by syncing it, closing it and renaming it over the target
     * held in holder. The sync comes first so the renamed file already has its data on storage.
     * Sync and close failures are only logged, and the rename still runs.
     */
    public void finishWrite(FileOutputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.getFD().sync();
        } catch (IOException e) {
            Log.e("AtomicFile", "Failed to sync file output stream");
        }
        try {
            stream.close();
        } catch (IOException e) {
            Log.e("AtomicFile", "Failed to close file output stream", e);
        }
        renameFile((File) database, (File) holder);
    }

    /**
     * Removes the single study-plan row with this serial.
     */
    public void deleteStudyPlan(String serial) {
        try {
            ((SQLiteDatabase) context).delete("new_study_plan", " serial = ? ", new String[]{serial});
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Bulk form of deleteStudyPlan using one bound IN list; an empty list deletes nothing.
     */
    public void deleteStudyPlanList(ArrayList<String> arrayList) {
        try {
            String text = null;
            for (int i = 0; i < arrayList.size(); i++) {
                if (text == null) {
                    text = arrayList.get(i);
                } else {
                    text += "," + arrayList.get(i);
                }
            }
            if (text != null) {
                ((SQLiteDatabase) context).delete("new_study_plan", " serial IN (" + placeholders(arrayList.size()) + ") ", arrayList.toArray(new String[0]));
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Removes the single new_study_plan_other row with this serial.
     */
    public void deleteStudyPlanOther(String serial) {
        try {
            ((SQLiteDatabase) context).delete("new_study_plan_other", " serial = ? ", new String[]{serial});
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Bulk form of deleteStudyPlanOther using one bound IN list; an empty list deletes nothing.
     */
    public void deleteStudyPlanOtherList(ArrayList<String> arrayList) {
        try {
            String text = null;
            for (int i = 0; i < arrayList.size(); i++) {
                if (text == null) {
                    text = arrayList.get(i);
                } else {
                    text += "," + arrayList.get(i);
                }
            }
            if (text != null) {
                ((SQLiteDatabase) context).delete("new_study_plan_other", " serial IN (" + placeholders(arrayList.size()) + ") ", arrayList.toArray(new String[0]));
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Builds a gzipped UTF-8 JSON backup. Keys h, ho, s and so hold the two history and two
     * study-plan tables as {w: word, t: add_time} entries, and key a holds new_added. Each section
     * has its own catch, so an unreadable table just leaves its key out. importBackup reads the
     * same keys, and null is returned only when serializing or compressing fails.
     */
    public byte[] exportBackup() {
        byte[] gzip = null;
        try {
            final JSONObject mainObject = new JSONObject();
            String sql;
            Cursor cursor;
            JSONArray temp;
            JSONObject jsonObject;
            try {
                sql = "SELECT word,add_time FROM new_history";

                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                temp = new JSONArray();
                while (cursor.moveToNext()) {
                    jsonObject = new JSONObject();

                    jsonObject.put("w", cursor.getString(0));
                    jsonObject.put("t", cursor.getLong(1));
                    temp.put(jsonObject);
                }
                cursor.close();

                mainObject.put("h", temp);
            } catch (Exception ignored) {
            }

            try {
                sql = "SELECT word,add_time FROM new_history_other";

                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                temp = new JSONArray();
                while (cursor.moveToNext()) {
                    jsonObject = new JSONObject();

                    jsonObject.put("w", cursor.getString(0));
                    jsonObject.put("t", cursor.getLong(1));
                    temp.put(jsonObject);
                }
                cursor.close();

                mainObject.put("ho", temp);
            } catch (Exception ignored) {
            }

            try {
                sql = "SELECT word,add_time FROM new_study_plan";

                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                temp = new JSONArray();
                while (cursor.moveToNext()) {
                    jsonObject = new JSONObject();

                    jsonObject.put("w", cursor.getString(0));
                    jsonObject.put("t", cursor.getLong(1));
                    temp.put(jsonObject);
                }
                cursor.close();

                mainObject.put("s", temp);
            } catch (Exception ignored) {
            }

            try {
                sql = "SELECT word,add_time FROM new_study_plan_other";

                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                temp = new JSONArray();
                while (cursor.moveToNext()) {
                    jsonObject = new JSONObject();

                    jsonObject.put("w", cursor.getString(0));
                    jsonObject.put("t", cursor.getLong(1));
                    temp.put(jsonObject);
                }
                cursor.close();

                mainObject.put("so", temp);
            } catch (Exception ignored) {
            }

            try {
                sql = "SELECT word,details FROM new_added";

                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                temp = new JSONArray();
                while (cursor.moveToNext()) {
                    // details is stored as JSON text, so it is parsed back and the word added,
                    // giving the {w, m, o} shape that importWords expects.
                    jsonObject = new JSONObject(cursor.getString(1));
                    jsonObject.put("w", cursor.getString(0));
                    temp.put(jsonObject);
                }
                cursor.close();

                mainObject.put("a", temp);
            } catch (Exception ignored) {
            }

            byte[] data = mainObject.toString().getBytes(StandardCharsets.UTF_8);

            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            GZIPOutputStream zipStream = new GZIPOutputStream(outputStream);
            zipStream.write(data);
            // Closing the gzip stream writes its trailer, so outputStream is read only afterwards.
            zipStream.close();

            byte[] result = outputStream.toByteArray();
            outputStream.close();
            gzip = result;

        } catch (Exception ignored) {
        }
        return gzip;
    }

    /**
     * Restores a backup made by exportBackup through AppUtils.gunzip. An empty result throws, and
     * a top-level JSON parse failure also reaches the caller. After that, sections are applied in
     * the order h, ho, s, so, a; an exception in one is logged and skips every section after it.
     */
    public void importBackup(DictionaryActivity dictionaryActivity, byte[] resultGzip) throws Exception {
        byte[] buffer = AppUtils.gunzip(resultGzip);
        if (buffer.length <= 0) {
            throw new Exception("Not a valid file.");
        }
        final JSONObject topObject = new JSONObject(new String(buffer, StandardCharsets.UTF_8));

        // isNull is also true for an absent key, so a backup lacking a section simply skips it.
        try {
            //new_history
            if (!topObject.isNull("h")) {
                importHistory(topObject.getJSONArray("h"));
            }

            //new_history_other
            if (!topObject.isNull("ho")) {
                importHistoryOther(topObject.getJSONArray("ho"));
            }

            //new_study_plan
            if (!topObject.isNull("s")) {
                importStudyPlan(topObject.getJSONArray("s"));
            }

            //new_study_plan_other
            if (!topObject.isNull("so")) {
                importStudyPlanOther(topObject.getJSONArray("so"));
            }

            //new_added
            if (!topObject.isNull("a")) {
                importWords(dictionaryActivity, topObject.getJSONArray("a"));
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Reads the whole file and passes it to importBackup. The file is deleted only when
     * importBackup returns normally, so a backup it rejects stays on disk.
     */
    public void importBackupFile(DictionaryActivity dictionaryActivity, File file) {
        try {
            if (file.exists()) {
                FileInputStream input = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                int bytesRead;

                try {
                    while ((bytesRead = input.read(buf)) != -1) {
                        bos.write(buf, 0, bytesRead);
                    }
                } finally {
                    input.close();
                }
                byte[] content = bos.toByteArray();
                bos.close();
                importBackup(dictionaryActivity, content);
                file.delete();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Looks up an other-language word and returns [serial, word, null, expanded ed, null], or null
     * when nothing matches. It takes the matching other row with the longest non-null ed. If there
     * is none, it reads the word's oten en blobs and returns the first lookupWordDetailsSimple hit
     * among their English words.
     */
    public String[] lookupWord(String word) {
        String[] data = null;
        try {
            if (word.length() == 0) {
                return null;
            }

            String encData = null;
            JSONArray jsonArray = null;
            // Both %s slots receive the literal null, so columns 2 and 4 always read as null.
            String sql = String.format(Locale.ENGLISH, "SELECT serial,word,%s,ed,%s FROM other WHERE ((word = ?) AND (ed IS NOT NULL)) ORDER BY LENGTH(ed) DESC LIMIT 1", "null", "null");
            try {
                Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
                if (cursor.moveToNext()) {
                    data = new String[5];
                    data[0] = cursor.getString(0);
                    data[1] = cursor.getString(1);
                    data[2] = cursor.getString(2);
                    data[4] = cursor.getString(4);
                    if (!cursor.isNull(3)) {
                        byte[] encodeBytes = cursor.getBlob(3);
                        // A blob of 4 bytes or fewer is skipped and leaves index 3 null.
                        if (encodeBytes.length > 4) {
                            CryptoUtil.decode(encodeBytes);
                            jsonArray = new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8));
                            // ed decodes to [[type id, oten serial, ...], ...], and joinIntegers
                            // gathers the oten serials for one batch query.
                            encData = joinIntegers(jsonArray);
                        }
                    }
                }
                cursor.close();
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }

            // Expands each group into [type id, [ot, English...], ...]. For example, [[4,10,11]],
            // with oten 10 holding alpha and ["RUN"] and oten 11 holding beta with no en, becomes
            // [[4,["alpha","RUN"],["beta"]]]. Serials with no oten row are dropped.
            if (encData != null) {
                SparseArray numWordsArray = queryOtenSparse(encData);
                JSONArray temp = new JSONArray();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    final JSONArray ja = jsonArray.getJSONArray(i);
                    JSONArray output = new JSONArray();
                    output.put(ja.getInt(0));
                    final int elementNumber = ja.length();
                    for (int j = 1; j < elementNumber; j++) {
                        final JSONArray relatedWords = (JSONArray) numWordsArray.get(ja.getInt(j));
                        if (relatedWords != null) {
                            output.put(relatedWords);
                        }
                    }
                    temp.put(output);
                }
                data[3] = temp.toString();
            }
            // A matched other row is returned even when its ed could not be expanded.
            if (data != null) {
                return data;
            }

            // Fallback for words that exist only as oten entries. Their blobs are tried longest
            // first, and within each blob the English words are tried in order until one resolves.
            sql = "SELECT en from oten WHERE ot = ? ORDER BY LENGTH(en) DESC ";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    byte[] encodeBytes = cursor.getBlob(0);
                    if (encodeBytes.length > 4) {
                        CryptoUtil.decode(encodeBytes);
                        JSONArray englishWords = new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8));
                        for (int i = 0; i < englishWords.length(); i++) {
                            data = lookupWordDetailsSimple(englishWords.getString(i));
                            if (data != null) {
                                break;
                            }
                        }
                        if (data != null) {
                            break;
                        }
                    }
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return data;
    }

    /**
     * Appends one score row; a failure is logged and the score is lost.
     */
    public void insertScore(int val, int type, long time, String name) {
        try {

            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("perform_time", time);
            values.put("val", val);
            values.put("type", type);
            ((SQLiteDatabase) context).insertOrThrow("score", null, values);

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Returns [word, English words...] for an other-language word and records it in
     * new_history_other, capped at max rows. The first English word comes from the other row with
     * the longest non-null ed, which also supplies the history serial. More words come from eng
     * rows sharing a serial with any matching other row, then from decoded oten blobs, each added
     * once in first-seen order.
     */
    public JSONArray lookupOtherWordJson(int max, String word) {
        JSONArray result = new JSONArray();
        ArrayList<String> words;
        String escaped;
        String sql;
        try {
            result.put(word);
            words = new ArrayList<>();
            // The escaped copy only serves the emptiness test, since the queries bind the raw
            // word; an empty word returns [""] without querying.
            escaped = word.replace("'", "''");
            if (escaped.length() == 0) {
                return result;
            }
            sql = "SELECT serial,word FROM eng WHERE serial = ( SELECT serial FROM other WHERE ((word = ?"
                    + ") AND (ed IS NOT NULL)) ORDER BY LENGTH(ed) DESC LIMIT 1 )";
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return result;
        }
        String serial = null;
        try {
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
            if (cursor.moveToNext()) {
                serial = cursor.getString(0);
                words.add(cursor.getString(1));
            }
            cursor.close();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        // History is written only when an other row with ed was found above.
        if (serial != null) {
            try {
                // insertHistoryOther catches its own failures, so this catch rarely fires.
                insertHistoryOther(serial, word, max, System.currentTimeMillis());
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
                return result;
            }
        }
        try {
            sql = "SELECT word FROM eng WHERE serial IN ( SELECT serial FROM other WHERE word = ?)";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
            while (cursor.moveToNext()) {
                final String newValue = cursor.getString(0);
                if (!words.contains(newValue)) {
                    words.add(newValue);
                }
            }
            cursor.close();

            sql = "SELECT en FROM oten WHERE ot = ?";
            cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    byte[] encodeBytes = cursor.getBlob(0);
                    if (encodeBytes.length > 4) {
                        CryptoUtil.decode(encodeBytes);
                        JSONArray jsonArray = new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final String newValue = jsonArray.getString(i);
                            if (!words.contains(newValue)) {
                                words.add(newValue);
                            }
                        }
                    }
                }
            }
            cursor.close();
            final int size0 = words.size();
            for (int i = 0; i < size0; i++) {
                result.put(words.get(i));
            }
            return result;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return result;
    }

    /**
     * Looks up an uppercased English word and returns [serial, word, tr, expanded ed, ant, exm,
     * null]. It returns null for an empty word or when no other row shares the eng serial.
     */
    public String[] lookupWordDetails(String word, boolean tr, boolean ant, boolean exm) {
        String[] data = null;
        String encData = null;
        JSONArray jsonArray = null;
        try {
            word = word.toUpperCase(Locale.ENGLISH);

            if (word.length() == 0) {
                return null;
            }

            // Each flag swaps its column for a literal null, and column 6 is always null, so array
            // positions stay fixed whatever is requested.
            String sql = "SELECT "
                    + "serial"
                    + "," + "word"
                    + "," + (tr ? "tr" : "null")
                    + "," + "ed"
                    + "," + (ant ? "ant" : "null")
                    + "," + (exm ? "exm" : "null")
                    + ",null"
                    + " FROM other WHERE serial = (SELECT serial FROM eng WHERE word = ?)";
            try {
                Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
                if (cursor.moveToNext()) {
                    data = new String[7];
                    data[0] = cursor.getString(0);
                    data[1] = cursor.getString(1);
                    data[2] = cursor.getString(2);
                    data[4] = cursor.getString(4);
                    data[5] = cursor.getString(5);
                    data[6] = cursor.getString(6);
                    if (!cursor.isNull(3)) {
                        byte[] encodeBytes = cursor.getBlob(3);
                        if (encodeBytes.length > 4) {
                            CryptoUtil.decode(encodeBytes);
                            jsonArray = new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8));
                            encData = joinIntegers(jsonArray);
                        }
                    }
                }
                cursor.close();
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
                AppUtils.getStackTrace(e);
            }

            // Same expansion as in lookupWord: each [type id, oten serial, ...] group becomes
            // [type id, [ot, English...], ...].
            if (data != null && encData != null) {
                SparseArray numWordsArray = queryOtenSparse(encData);
                JSONArray temp = new JSONArray();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    final JSONArray ja = jsonArray.getJSONArray(i);
                    JSONArray output = new JSONArray();
                    output.put(ja.getInt(0));
                    final int elementNumber = ja.length();
                    for (int j = 1; j < elementNumber; j++) {
                        final JSONArray relatedWords = (JSONArray) numWordsArray.get(ja.getInt(j));
                        if (relatedWords != null) {
                            output.put(relatedWords);
                        }
                    }
                    temp.put(output);
                }
                data[3] = temp.toString();
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return data;
    }

    /**
     * Collects the English words for an other-language word without touching history. It takes
     * first the eng words sharing a serial with any matching other row, then the words in the
     * decoded oten en blobs, keeping first-seen order and skipping repeats.
     */
    public ArrayList<String> getRelatedWords(String word) {
        final ArrayList<String> temp = new ArrayList<>();
        try {
            if (word.length() == 0) {
                return temp;
            }
            String sql;
            sql = "SELECT word FROM eng WHERE serial IN ( SELECT serial FROM other WHERE word = ?)";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});

            while (cursor.moveToNext()) {
                final String newValue = cursor.getString(0);
                if (!temp.contains(newValue)) {
                    temp.add(newValue);
                }
            }
            cursor.close();

            sql = "SELECT en FROM oten WHERE ot = ?";
            cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    byte[] encodeBytes = cursor.getBlob(0);
                    if (encodeBytes.length > 4) {
                        CryptoUtil.decode(encodeBytes);
                        String encData = new String(encodeBytes, StandardCharsets.UTF_8);

                        JSONArray jsonArray = new JSONArray(encData);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final String newValue = jsonArray.getString(i);
                            if (!temp.contains(newValue)) {
                                temp.add(newValue);
                            }
                        }
                    }
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return temp;
    }

    /**
     * Looks up an English word and returns [word, other word, oten words...], or null for an empty
     * word. A hit is logged to new_history, capped at max rows. The oten words are the ot values
     * of the serials in the decoded ed, in the order the IN query yields them rather than the
     * order in ed.
     */
    public JSONArray lookupEngWordJson(int max, String word) {
        JSONArray result = new JSONArray();
        try {
            result.put(word);
            // Only the emptiness test uses this escaped form; the query binds the uppercased word.
            String escaped = word.replace("'", "''").toUpperCase(Locale.ENGLISH);
            String serialList = null;
            if (escaped.length() == 0) {
                return null;
            }
            String sql = "SELECT serial,word,ed FROM other WHERE serial = (SELECT serial FROM eng WHERE word = ?)";
            try {
                Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word.toUpperCase(Locale.ENGLISH)});
                String serial;
                // With no match, the result stays [word] and no history is written.
                if (cursor.moveToNext()) {
                    serial = cursor.getString(0);
                    result.put(cursor.getString(1));
                    if (!cursor.isNull(2)) {
                        byte[] encodeBytes = cursor.getBlob(2);
                        if (encodeBytes.length > 4) {
                            CryptoUtil.decode(encodeBytes);
                            serialList = joinIntegers(new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8)));
                        }
                    }
                } else {
                    serial = null;
                }
                cursor.close();
                if (serial != null) {
                    // History is keyed by the eng serial found through the other row.
                    insertHistory(serial, word, max, System.currentTimeMillis());
                }
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
                AppUtils.getStackTrace(e);
            }
            if (serialList != null) {
                // serialList holds every oten serial from ed, so the ot words of all related
                // entries follow the other word.
                JSONArray otherWords = queryOtenWords(serialList);
                int size = otherWords.length();
                for (int i = 0; i < size; i++) {
                    result.put(otherWords.get(i));
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return result;
    }

    /**
     * Like lookupWordDetails without the optional columns, returning [serial, word, null, expanded
     * ed, null]. Only other rows with a non-null ed count, and lookupWord uses it to resolve
     * English words found in oten.
     */
    public String[] lookupWordDetailsSimple(String word) {
        String[] data = null;
        String encData = null;
        JSONArray jsonArray = null;
        try {
            word = word.toUpperCase(Locale.ENGLISH);

            String sql = "SELECT "
                    + "serial"
                    + "," + "word"
                    + ",null"
                    + "," + "ed"
                    + ",null"
                    + " FROM other WHERE (serial = (SELECT serial FROM eng WHERE word = ?)) AND (ed IS NOT NULL)";

            try {
                Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
                if (cursor.moveToNext()) {
                    data = new String[5];
                    data[0] = cursor.getString(0);
                    data[1] = cursor.getString(1);
                    data[2] = cursor.getString(2);
                    data[4] = cursor.getString(4);
                    if (!cursor.isNull(3)) {
                        byte[] encodeBytes = cursor.getBlob(3);
                        if (encodeBytes.length > 4) {
                            CryptoUtil.decode(encodeBytes);
                            jsonArray = new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8));
                            encData = joinIntegers(jsonArray);
                        }
                    }
                }
                cursor.close();
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }

            if (data != null && encData != null) {
                SparseArray numWordsArray = queryOtenSparse(encData);
                JSONArray temp = new JSONArray();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    final JSONArray ja = jsonArray.getJSONArray(i);
                    JSONArray output = new JSONArray();
                    output.put(ja.getInt(0));
                    final int elementNumber = ja.length();
                    for (int j = 1; j < elementNumber; j++) {
                        final JSONArray relatedWords = (JSONArray) numWordsArray.get(ja.getInt(j));
                        if (relatedWords != null) {
                            output.put(relatedWords);
                        }
                    }
                    temp.put(output);
                }
                data[3] = temp.toString();
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return data;
    }

    /**
     * Pairs words with translations in one join. With fromEng, each found English word maps to
     * [English, other], and a later other row for the same English word replaces the earlier pair.
     * Otherwise each other word maps to [other, English...], extended from matching oten blobs.
     * Results follow the words array, skipping words with no match and repeating a group for a
     * repeated word.
     */
    public ArrayList getWordPairs(String[] words, boolean fromEng) {
        ArrayList result = new ArrayList<>();
        try {
            // one bound parameter per requested word
            String placeholders = "?";
            for (int i = 1; i < words.length; i++) {
                placeholders = placeholders + ",?";
            }
            String sql = "SELECT other.word,eng.word FROM eng,other WHERE  ( other.serial = eng.serial ) AND ("
                    + (fromEng ? "eng" : "other") + ".word in (" + placeholders + "))";
            // The words array doubles as the bind arguments, one per placeholder built above.
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, words);
            HashMap map = new HashMap<>();
            while (cursor.moveToNext()) {
                String engWord = cursor.getString(1);
                String otherWord = cursor.getString(0);
                if (fromEng) {
                    ArrayList pair = new ArrayList<>();
                    pair.add(engWord);
                    map.put(engWord, pair);
                    pair.add(otherWord);
                    continue;
                }
                // For other-to-English, rows with the same other word gather distinct English
                // words into one group in first-seen order.
                List group = (List) map.get(otherWord);
                if (group == null) {
                    ArrayList created = new ArrayList<>();
                    created.add(otherWord);
                    created.add(engWord);
                    map.put(otherWord, created);
                    continue;
                }
                if (!group.contains(engWord)) {
                    group.add(engWord);
                }
            }
            cursor.close();
            if (!fromEng) {
                String otenSql = "SELECT en,ot FROM oten WHERE ot in (" + placeholders + ")";
                Cursor otenCursor = ((SQLiteDatabase) database).rawQuery(otenSql, words);
                while (otenCursor.moveToNext()) {
                    if (!otenCursor.isNull(0)) {
                        String otherWord = otenCursor.getString(1);
                        List group = (List) map.get(otherWord);
                        // A word found only in oten gets a fresh group. The group is stored, with
                        // the word put in front, only if the blob added at least one English word.
                        boolean isNew = group == null;
                        if (isNew) {
                            group = new ArrayList<>();
                        }
                        byte[] encodeBytes = otenCursor.getBlob(0);
                        if (encodeBytes.length > 4) {
                            CryptoUtil.decode(encodeBytes);
                            JSONArray jsonArray = new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String englishWord = jsonArray.getString(i);
                                if (!group.contains(englishWord)) {
                                    group.add(englishWord);
                                }
                            }
                        }
                        if (group.size() > 0 && isNew) {
                            group.add(0, otherWord);
                            map.put(otherWord, group);
                        }
                    }
                }
                otenCursor.close();
            }
            for (int i = 0; i < words.length; i++) {
                List group = (List) map.get(words[i]);
                if (group != null) {
                    result.add(group);
                }
            }
            return result;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return result;
        }
    }

    /**
     * Lists new_history_other rows as [serial, English word lowercased, stored word, add_time].
     * sort goes into ORDER BY as raw text, so it must be valid column text such as add_time DESC.
     * A second query fills index 1 from eng by serial.
     */
    public ArrayList<String[]> getNewHistoryOther(String sort) {
        ArrayList<String[]> arrayList = new ArrayList<>();

        try {
            String sql = String.format(Locale.ENGLISH, "SELECT serial,add_time,word FROM  new_history_other ORDER BY %s", sort);

            HashMap<String, String[]> temp = new HashMap<>();
            String storedIds = null;
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] array = new String[4];
                array[0] = cursor.getString(0);
                array[2] = cursor.getString(2);
                array[3] = cursor.getString(1);
                temp.put(array[0], array);
                arrayList.add(array);
                if (storedIds == null) {
                    storedIds = array[0];
                } else {
                    storedIds += "," + array[0];
                }
            }

            cursor.close();

            // storedIds joins the integer serials read above. With no rows it is null, which forms
            // IN (null), and that matches nothing.
            sql = "SELECT serial,word FROM eng WHERE serial IN (" + storedIds + ")";

            cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] value = temp.get(cursor.getString(0));
                if (value != null) {
                    value[1] = AppUtils.lowerCaseIfNotBlank(cursor.getString(1));
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return arrayList;
    }

    /**
     * Lists new_history rows as [serial, stored word lowercased, other word, add_time], ordered by
     * the raw sort text. Index 2 is filled from other by serial and stays null for serials with no
     * other row.
     */
    public ArrayList<String[]> getNewHistory(String sort) {
        ArrayList<String[]> arrayList = new ArrayList<>();

        try {
            String sql = String.format(Locale.ENGLISH, "SELECT serial,add_time,word FROM  new_history ORDER BY %s", sort);

            HashMap<String, String[]> temp = new HashMap<>();
            String storedIds = null;
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] array = new String[4];
                array[0] = cursor.getString(0);
                array[1] = AppUtils.lowerCaseIfNotBlank(cursor.getString(2));
                array[3] = cursor.getString(1);
                temp.put(array[0], array);
                arrayList.add(array);
                if (storedIds == null) {
                    storedIds = array[0];
                } else {
                    storedIds += "," + array[0];
                }
            }

            cursor.close();

            sql = "SELECT serial,word FROM other WHERE serial IN (" + storedIds + ")";

            cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] value = temp.get(cursor.getString(0));
                if (value != null) {
                    value[2] = cursor.getString(1);
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return arrayList;
    }

    /**
     * Records an English lookup. REPLACE on the serial key keeps one row per word with the newest
     * time, then rows beyond the newest max are deleted. For example, with max 50 the offset skips
     * the 50 newest rows and removes up to the next 1000.
     */
    public void insertHistory(String serial, String word, int max, long time) {
        try {
            ContentValues values = new ContentValues();
            values.put("serial", serial);
            values.put("word", word.toUpperCase(Locale.ENGLISH));
            values.put("add_time", time);

            ((SQLiteDatabase) context).insertWithOnConflict("new_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            ((SQLiteDatabase) context).delete("new_history", " serial IN ( SELECT SERIAL FROM new_history ORDER BY add_time DESC  LIMIT " + max + ",1000 ) ", null);

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Replaces all of new_history with backup entries {w, t}. Serials are resolved before the
     * table is cleared, entries whose word has no eng row are dropped, a missing t becomes 0, and
     * the max cap from insertHistory is not applied.
     */
    public void importHistory(JSONArray jsonArray) throws JSONException {
        ContentValues values;
        JSONObject jsonObject;
        ArrayList<String> words = new ArrayList<>();
        int size0 = jsonArray.length();

        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            words.add(jsonObject.optString("w"));
        }
        final HashMap<String, String> wordsSerials = queryEngSerials(words);

        ((SQLiteDatabase) context).delete("new_history", null, null);

        size0 = jsonArray.length();
        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            final String word = jsonObject.optString("w");
            final String serial = wordsSerials.get(word);
            if (serial == null) {
                continue;
            }
            final long time = jsonObject.optLong("t");

            try {

                values = new ContentValues();
                values.put("serial", serial);
                values.put("word", word.toUpperCase(Locale.ENGLISH));
                values.put("add_time", time);

                ((SQLiteDatabase) context).insertWithOnConflict("new_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }
        }

    }

    /**
     * Draws up to count random quiz pairs as [serial, English lowercased, in-plan flag, other
     * lowercased]. Sources 2 and 4 restrict the draw to a study-plan table, 3 and 5 to a history
     * table, and any other value uses the whole dictionary. Both words must be 6 to 9 characters
     * long with no apostrophe, space or hyphen.
     */
    public ArrayList getQuizWords(int source, int count) {
        ArrayList result = new ArrayList<>();
        try {
            boolean fromStudyPlan = source == 2 || source == 4;
            String table;
            if (source == 2) {
                table = "new_study_plan";
            } else if (source == 4) {
                table = "new_study_plan_other";
            } else if (source == 3) {
                table = "new_history";
            } else if (source == 5) {
                table = "new_history_other";
            } else {
                table = null;
            }
            String sql = new StringBuilder("SELECT eng.serial,eng.word,other.word FROM eng,other  WHERE (eng.serial = other.serial) AND")
                    .append(table != null ? " (eng.serial IN ( SELECT serial FROM " + table + ")) AND" : "")
                    .append(" (LENGTH(eng.word)> 5) AND ( LENGTH(eng.word)< 10) AND (eng.word not like \"%'%\") AND (eng.word NOT LIKE '% %') AND (eng.word NOT LIKE '%-%') AND (LENGTH(other.word)> 5) AND ( LENGTH(other.word)< 10) AND (other.word not like \"%'%\") AND (other.word NOT LIKE '% %') AND (other.word NOT LIKE '%-%') ORDER BY RANDOM() LIMIT ")
                    .append(count).toString();
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
            HashMap map = new HashMap<>();
            // Pairs drawn from a study plan are all flagged 1. For other sources the flag starts
            // at 0, and a second query sets it for serials present in new_study_plan.
            String studyFlag = fromStudyPlan ? "1" : "0";
            String storedIds = null;
            while (cursor.moveToNext()) {
                String[] item = new String[4];
                String serial = cursor.getString(0);
                item[0] = serial;
                item[1] = cursor.getString(1).toLowerCase();
                item[2] = studyFlag;
                item[3] = cursor.getString(2).toLowerCase();
                map.put(serial, item);
                result.add(item);
                if (!fromStudyPlan) {
                    if (storedIds == null) {
                        storedIds = serial;
                        continue;
                    }
                    storedIds = storedIds + "," + serial;
                }
            }
            cursor.close();
            // storedIds is null when nothing was drawn, which skips the plan query.
            if (!fromStudyPlan && storedIds != null) {
                String planSql = "SELECT serial FROM new_study_plan WHERE serial IN (" + storedIds + ")";
                Cursor planCursor = ((SQLiteDatabase) database).rawQuery(planSql, null);
                while (planCursor.moveToNext()) {
                    ((String[]) map.get(planCursor.getString(0)))[2] = "1";
                }
                planCursor.close();
            }
            return result;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return result;
        }
    }

    /**
     * Builds a four-choice question from a getQuizWords pair. With askOther it asks the English
     * word, expects the other word and draws distractors from other; otherwise it does the reverse
     * with lowercased eng distractors. Distractors need a different serial and a 6-to-9-character
     * word, and any word already used is skipped.
     */
    public QuizItem buildQuizItem(String[] pair, boolean askOther) {
        QuizItem item = new QuizItem();
        try {
            ArrayList used = new ArrayList<>();
            used.add(pair[1]);
            used.add(pair[3]);
            item.question = askOther ? pair[1] : pair[3];
            item.answer = askOther ? pair[3] : pair[1];
            item.serial = pair[0];
            item.inStudyPlan = "1".equals(pair[2]);
            int found = 0;
            // Each round asks only for the number of distractors still missing, for example 2
            // after one has been found.
            while (found < 3) {
                if (askOther) {
                    // pair[0] is the serial read from an integer column in getQuizWords,
                    // concatenated into the SQL.
                    String sql = "SELECT word FROM other WHERE ( serial !=  " + pair[0]
                            + "  ) AND (LENGTH(word)> 5) AND ( LENGTH(word)< 10) ORDER BY RANDOM() LIMIT " + (3 - found);
                    Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        String option = cursor.getString(0);
                        if (!used.contains(option)) {
                            used.add(option);
                            // The found count picks the slot: 0 fills option1, 1 fills option2 and
                            // 2 fills option3.
                            if (found != 0) {
                                if (found != 1) {
                                    if (found == 2) {
                                        item.option3 = option;
                                    }
                                } else {
                                    item.option2 = option;
                                }
                            } else {
                                item.option1 = option;
                            }
                            found++;
                        }
                    }
                    cursor.close();
                    continue;
                }
                String sql = "SELECT word FROM eng WHERE ( serial != " + pair[0]
                        + " ) AND (LENGTH(word)> 5) AND ( LENGTH(word)< 10) ORDER BY RANDOM() LIMIT " + (3 - found);
                Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    String option = cursor.getString(0).toLowerCase();
                    if (!used.contains(option)) {
                        used.add(option);
                        if (found != 0) {
                            if (found != 1) {
                                if (found == 2) {
                                    item.option3 = option;
                                }
                            } else {
                                item.option2 = option;
                            }
                        } else {
                            item.option1 = option;
                        }
                        found++;
                    }
                }
                cursor.close();
            }
            return item;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return item;
        }
    }

    /**
     * Same as insertHistory, but for new_history_other. If the insert or trim throws and the table
     * is missing, it creates the table and retries the insert once without the trim; the first
     * exception is logged either way.
     */
    public void insertHistoryOther(String serial, String word, int max, long time) {
        ContentValues values = new ContentValues();
        try {
            values.put("serial", serial);
            values.put("word", word.toUpperCase(Locale.ENGLISH));
            values.put("add_time", time);

            ((SQLiteDatabase) context).insertWithOnConflict("new_history_other", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            ((SQLiteDatabase) context).delete("new_history_other", " serial IN ( SELECT SERIAL FROM new_history_other ORDER BY add_time DESC  LIMIT " + max + ",1000 ) ", null);
        } catch (Exception e) {
            try {
                if (!tableExists("new_history_other")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_history_other("
                            + "serial INTEGER PRIMARY KEY "
                            + ", word TEXT"
                            + " , add_time INTEGER NOT NULL)");
                    ((SQLiteDatabase) context).insertWithOnConflict("new_history_other", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            } catch (Exception ignored) {
            }
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Replaces all of new_history_other with backup entries, resolving words through
     * queryOtherSerials before clearing. Unknown words are dropped, and each insert has the same
     * create-and-retry fallback as insertHistoryOther.
     */
    public void importHistoryOther(JSONArray jsonArray) throws JSONException {
        ContentValues values;
        JSONObject jsonObject;
        ArrayList<String> words = new ArrayList<>();
        int size0 = jsonArray.length();

        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            words.add(jsonObject.optString("w"));
        }
        final HashMap<String, String> wordsSerials = queryOtherSerials(words);

        ((SQLiteDatabase) context).delete("new_history_other", null, null);

        size0 = jsonArray.length();
        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            final String word = jsonObject.optString("w");
            final String serial = wordsSerials.get(word);
            if (serial == null) {
                continue;
            }
            final long time = jsonObject.optLong("t");

            values = new ContentValues();
            try {
                values.put("serial", serial);
                values.put("word", word.toUpperCase(Locale.ENGLISH));
                values.put("add_time", time);
                ((SQLiteDatabase) context).insertWithOnConflict("new_history_other", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            } catch (Exception e) {
                try {
                    if (!tableExists("new_history_other")) {
                        ((SQLiteDatabase) context).execSQL("create table if not exists new_history_other("
                                + "serial INTEGER PRIMARY KEY "
                                + ", word TEXT"
                                + " , add_time INTEGER NOT NULL)");
                        ((SQLiteDatabase) context).insertWithOnConflict("new_history_other", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                } catch (Exception ignored) {
                }

                AppUtils.getStackTrace(e);
            }
        }

    }

    /**
     * Returns the serial of the oten row whose ot equals the first argument and whose en blob is
     * byte-for-byte equal to encodeBytes. If none exists, it inserts one and returns the new row
     * id; a failure returns -1.
     */
    public long insertOten(String eng, byte[] encodeBytes) {
        long serial = -1;
        try {
            String sql = "SELECT serial,en FROM oten WHERE ( ot = ?)";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{eng});
            boolean exist = false;
            while (cursor.moveToNext()) {
                byte[] different = cursor.getBlob(1);
                // Comparing lengths first skips the byte loop for blobs that cannot match.
                if (different.length != encodeBytes.length) {
                    continue;
                }
                boolean allSame = true;
                for (int i = 0; i < different.length; i++) {
                    if (different[i] != encodeBytes[i]) {
                        allSame = false;
                        break;
                    }
                }
                if (allSame) {
                    exist = true;
                    serial = cursor.getLong(0);
                    break;
                }
            }
            cursor.close();
            // With no identical row, the new row id from insertOrThrow is returned directly.
            if (!exist) {
                ContentValues values = new ContentValues();
                values.put("ot", eng);
                values.put("en", encodeBytes);
                return ((SQLiteDatabase) context).insertOrThrow("oten", null, values);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return serial;
    }

    /**
     * Overwrites word and ed for the serial; a null encodeBytes stores NULL in ed.
     */
    public void updateOther(byte[] encodeBytes, String serial, String definition) {
        try {
            ContentValues values = new ContentValues();
            values.put("word", definition);
            values.put("ed", encodeBytes);
            ((SQLiteDatabase) context).update("other", values, " serial = ? ", new String[]{serial});
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * REPLACE on the serial keeps one plan row per word and refreshes its add_time.
     */
    public void insertStudyPlan(long time, String serial, String word) {
        try {
            final ContentValues values = new ContentValues();
            values.put("serial", serial);
            values.put("word", word.toUpperCase(Locale.ENGLISH));
            values.put("add_time", time);

            ((SQLiteDatabase) context).insertWithOnConflict("new_study_plan", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Other-language counterpart of queryEngSerials, mapping each word found in other.word to its
     * serial.
     */
    public HashMap<String, String> queryOtherSerials(ArrayList<String> words) {
        final HashMap<String, String> temp = new HashMap<>();
        try {
            if (words.isEmpty()) {
                return temp;
            }

            String sql = "SELECT serial,word FROM other WHERE word IN (" + placeholders(words.size()) + ")";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, words.toArray(new String[0]));

            while (cursor.moveToNext()) {
                temp.put(cursor.getString(1), cursor.getString(0));
            }

            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return temp;
    }

    /**
     * Merges backup entries into new_study_plan. Unlike importHistory it does not clear the table
     * first, and entries with no eng row are skipped.
     */
    public void importStudyPlan(JSONArray jsonArray) throws JSONException {
        JSONObject jsonObject;
        ArrayList<String> words = new ArrayList<>();
        int size0 = jsonArray.length();

        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            words.add(jsonObject.optString("w"));
        }
        final HashMap<String, String> wordsSerials = queryEngSerials(words);

        size0 = jsonArray.length();
        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            final String word = jsonObject.optString("w");
            final String serial = wordsSerials.get(word);
            if (serial == null) {
                continue;
            }
            final long time = jsonObject.optLong("t");

            insertStudyPlan(time, serial, word);
        }

    }

    /**
     * Maps oten serials to [ot, English...] built from ot and the decoded en array; an en that is
     * null or 4 bytes or shorter yields just [ot]. serialList is concatenated into the SQL, so it
     * must be a comma list of integers such as joinIntegers produces.
     */
    public SparseArray<JSONArray> queryOtenSparse(String serialList) {
        final SparseArray<JSONArray> temp = new SparseArray<>();
        try {

            String sql = "SELECT serial,ot,en FROM oten WHERE serial IN (" + serialList + ") ";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            int serial;
            JSONArray array;
            JSONArray details;
            while (cursor.moveToNext()) {
                details = new JSONArray();
                serial = cursor.getInt(0);
                details.put(cursor.getString(1));

                if (!cursor.isNull(2)) {
                    byte[] encodeBytes = cursor.getBlob(2);
                    if (encodeBytes.length > 4) {
                        CryptoUtil.decode(encodeBytes);
                        String encData = new String(encodeBytes, StandardCharsets.UTF_8);
                        array = new JSONArray(encData);
                        int size = array.length();
                        for (int i = 0; i < size; i++) {
                            details.put(array.get(i));
                        }
                    }
                }
                temp.put(serial, details);
            }
            cursor.close();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return temp;
    }

    /**
     * Same as insertStudyPlan, but for new_study_plan_other, with the create-and-retry fallback of
     * insertHistoryOther.
     */
    public void insertStudyPlanOther(long time, String serial, String word) {
        final ContentValues values = new ContentValues();
        try {
            values.put("serial", serial);
            values.put("word", word.toUpperCase(Locale.ENGLISH));
            values.put("add_time", time);

            ((SQLiteDatabase) context).insertWithOnConflict("new_study_plan_other", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            try {
                if (!tableExists("new_study_plan_other")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_study_plan_other("
                            + "serial INTEGER PRIMARY KEY "
                            + ", word TEXT"
                            + " , add_time INTEGER NOT NULL)");
                    ((SQLiteDatabase) context).insertWithOnConflict("new_study_plan_other", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            } catch (Exception ignored) {
            }
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Returns the ot words for a comma list of integer serials, in the order the query yields
     * them.
     */
    public JSONArray queryOtenWords(String serialList) {
        JSONArray result = new JSONArray();
        try {
            String sql = "SELECT ot FROM oten WHERE serial IN (" + serialList + ") ";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
            while (cursor.moveToNext()) {
                result.put(cursor.getString(0));
            }
            cursor.close();
            return result;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return result;
        }
    }

    /**
     * Merges backup entries into new_study_plan_other without clearing it, resolving words against
     * other.word.
     */
    public void importStudyPlanOther(JSONArray jsonArray) throws JSONException {
        JSONObject jsonObject;
        ArrayList<String> words = new ArrayList<>();
        int size0 = jsonArray.length();

        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            words.add(jsonObject.optString("w"));
        }
        final HashMap<String, String> wordsSerials = queryOtherSerials(words);

        size0 = jsonArray.length();
        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            final String word = jsonObject.optString("w");
            final String serial = wordsSerials.get(word);
            if (serial == null) {
                continue;
            }
            final long time = jsonObject.optLong("t");

            insertStudyPlanOther(time, serial, word);
        }

    }

    /**
     * Acts as an upsert for new_added. A failed insert, as happens when the word already exists
     * under the table's primary key, falls back to updating the details for that word.
     */
    public void insertAdded(String word, String details) {
        try {

            ContentValues values = new ContentValues();
            values.put("word", word);
            values.put("details", details);

            ((SQLiteDatabase) context).insertOrThrow("new_added", null, values);

        } catch (Exception e) {
            // A fresh ContentValues without word makes the update change only details.
            try {
                ContentValues values = new ContentValues();
                values.put("details", details);
                ((SQLiteDatabase) context).update("new_added", values, "word = ?", new String[]{word});
            } catch (Exception e1) {
                AppUtils.getStackTrace(e1);
            }
        }
    }

    /**
     * Lists every score newest first as [serial, perform_time, name, val, type, "0"], where the
     * last slot is a constant.
     */
    public ArrayList<String[]> getScores() {
        ArrayList<String[]> arrayList = new ArrayList<>();
        try {

            String sql;

            sql = "SELECT serial,perform_time,name,val,type " +
                    "FROM  score ORDER BY perform_time DESC";

            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                arrayList.add(new String[]{
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        "0",
                });
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return arrayList;
    }

    /**
     * Inserts an English word and returns its row id. It has no catch, so a failure reaches the
     * caller; inside importWords that ends the import.
     */
    public long insertEng(String eng) {
        long insertedRowId;
        final ContentValues values = new ContentValues();
        values.put("word", eng);
        insertedRowId = ((SQLiteDatabase) context).insertOrThrow("eng", null, values);

        return insertedRowId;
    }

    /**
     * Lists new_study_plan_other as [serial, English lowercased, stored word, add_time], using the
     * same two-query pattern as getNewHistoryOther.
     */
    public ArrayList<String[]> getStudyPlanOther(String sort) {
        ArrayList<String[]> arrayList = new ArrayList<>();

        try {
            String sql = String.format(Locale.ENGLISH, "SELECT serial,add_time,word FROM new_study_plan_other ORDER BY %s", sort);

            HashMap<String, String[]> temp = new HashMap<>();
            String storedIds = null;
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] array = new String[4];
                array[0] = cursor.getString(0);
                array[2] = cursor.getString(2);
                array[3] = cursor.getString(1);
                temp.put(array[0], array);
                arrayList.add(array);
                if (storedIds == null) {
                    storedIds = array[0];
                } else {
                    storedIds += "," + array[0];
                }
            }

            cursor.close();

            sql = "SELECT serial,word FROM eng WHERE serial IN (" + storedIds + ")";

            cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] value = temp.get(cursor.getString(0));
                if (value != null) {
                    value[1] = AppUtils.lowerCaseIfNotBlank(cursor.getString(1));
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return arrayList;
    }

    /**
     * Inserts the other row for a serial. If the insert throws, it updates the row with that
     * serial instead and logs the insert failure.
     */
    public void insertOther(long serial, String definition, byte[] encodeBytes) {
        try {
            ContentValues values = new ContentValues();
            values.put("serial", serial);
            values.put("word", definition);
            values.put("ed", encodeBytes);
            ((SQLiteDatabase) context).insertOrThrow("other", null, values);
        } catch (Exception e) {
            updateOther(encodeBytes, Long.toString(serial), definition);
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Lists new_study_plan as [serial, stored word lowercased, other word, add_time], ordered by
     * the raw sort text, with index 2 filled from other by serial.
     */
    public ArrayList<String[]> getStudyPlan(String sort) {
        ArrayList<String[]> arrayList = new ArrayList<>();

        try {
            String sql = String.format(Locale.ENGLISH, "SELECT serial,add_time,word FROM new_study_plan ORDER BY %s", sort);

            HashMap<String, String[]> temp = new HashMap<>();
            String storedIds = null;
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] array = new String[4];
                array[0] = cursor.getString(0);
                array[1] = AppUtils.lowerCaseIfNotBlank(cursor.getString(2));
                array[3] = cursor.getString(1);
                temp.put(array[0], array);
                arrayList.add(array);
                if (storedIds == null) {
                    storedIds = array[0];
                } else {
                    storedIds += "," + array[0];
                }
            }

            cursor.close();

            sql = "SELECT serial,word FROM other WHERE serial IN (" + storedIds + ")";

            cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] value = temp.get(cursor.getString(0));
                if (value != null) {
                    value[2] = cursor.getString(1);
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return arrayList;
    }
}
