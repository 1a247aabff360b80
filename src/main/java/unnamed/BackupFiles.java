package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The dictionary database's helper and its files. DictionaryDb opens pbd401.db itself and stores
 * the handle in database, which both getReadableDatabase and getWritableDatabase hand back. The
 * statics install pbd401.db from the shipped asset dictionary.sql, report which pbd&lt;N&gt;.db is
 * present, and save the user's data of an older database to backup.txt.
 */
public final class BackupFiles extends SQLiteOpenHelper {
    public final Context appContext;
    public SQLiteDatabase database;

    public BackupFiles(Context context) {
        super(context.getApplicationContext(), "pbd401.db", null, 1);
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return database;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return database;
    }

    /**
     * 401 when pbd401.db is present, else the highest N of the pbd&lt;N&gt;.db files in the
     * database folders, else 0 (a first start).
     */
    public static int getDatabaseVersion(Context context) {
        File current = context.getDatabasePath("pbd401.db");
        if (current.exists()) {
            return 401;
        }
        int version = 0;
        Pattern pattern = Pattern.compile("^pbd(\\d+)\\.db$");
        File[] dirs = {current.getParentFile(), context.getDatabasePath("backup.txt").getParentFile()};
        for (File dir : dirs) {
            String[] names = dir == null ? null : dir.list();
            if (names == null) {
                continue;
            }
            for (String name : names) {
                Matcher matcher = pattern.matcher(name);
                if (matcher.find()) {
                    version = Math.max(version, Integer.parseInt(matcher.group(1)));
                }
            }
        }
        return version;
    }

    /**
     * Makes pbd401.db from the SQL statements of the asset when the file is missing. The
     * statements run in one transaction, and a failed install leaves no file behind.
     */
    public static void prepareDatabase(Activity activity) throws Exception {
        File file = activity.getDatabasePath("pbd401.db");
        if (file.exists()) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream input = activity.getAssets().open("dictionary.sql");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int read;
        while ((read = input.read(buf)) != -1) {
            bos.write(buf, 0, read);
        }
        input.close();
        String sql = new String(bos.toByteArray(), StandardCharsets.UTF_8);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            db.beginTransaction();
            for (String statement : sql.split(";\\s*\\n")) {
                statement = statement.replaceAll("(?m)^--.*$", "").trim();
                if (statement.length() > 0) {
                    db.execSQL(statement);
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        } catch (Exception e) {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
            SQLiteDatabase.deleteDatabase(file);
            throw e;
        }
    }

    /**
     * Saves the history, study plans and added words of pbd&lt;version&gt;.db to backup.txt, in the
     * form DictionaryDb.exportBackup writes and importBackupFile reads, then deletes the old file.
     */
    public static void backupDatabase(Activity activity, int version) throws Exception {
        File old = activity.getDatabasePath("pbd" + version + ".db");
        if (!old.exists()) {
            return;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(old.getAbsolutePath(), null, 16);
        DictionaryDb oldDb = new DictionaryDb(17);
        oldDb.database = db;
        oldDb.context = db;
        byte[] data = oldDb.exportBackup();
        db.close();
        if (data != null) {
            FileOutputStream output = new FileOutputStream(activity.getDatabasePath("backup.txt"));
            try {
                output.write(data);
            } finally {
                output.close();
            }
        }
        SQLiteDatabase.deleteDatabase(old);
    }
}
