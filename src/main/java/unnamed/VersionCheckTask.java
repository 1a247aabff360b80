package unnamed;

import com.eltefen.hi.DictionaryActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Asks the version server for the lowest version code still allowed, {"min_code_version": n},
 * and stores it with the time of the check. A minimum above the installed version shows the
 * blocking "use the latest version" dialog at once. The file "version.json" is read from the
 * content host of BackgroundTask, the system property "content.download.url" (a placeholder host
 * by default).
 */
public final class VersionCheckTask extends AsyncOperation {
    public final DictionaryActivity activity;
    public final long checkTime;
    public final int versionCode;
    public int minVersion = -1;

    public VersionCheckTask(DictionaryActivity activity, long checkTime, int versionCode) {
        super();
        this.activity = activity;
        this.checkTime = checkTime;
        this.versionCode = versionCode;
    }

    @Override
    public final void doInBackground() {
        try {
            URL url = new URL(System.getProperty("content.download.url", "https://content.example/downloadable/")
                    .concat("version.json"));
            InputStream input = url.openStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                for (int read; (read = input.read(buffer)) != -1; ) {
                    output.write(buffer, 0, read);
                }
            } finally {
                input.close();
            }
            minVersion = new JSONObject(new String(output.toByteArray(), StandardCharsets.UTF_8))
                    .getInt("min_code_version");
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onPostExecute() {
        try {
            if (minVersion >= 0 && activity.prefs != null) {
                activity.prefs.edit().putLong("KEY_VERSION_CHECKING_LAST_TIME", checkTime)
                        .putInt("KEY_MIN_CODE_VERSION", minVersion).commit();
                if (minVersion > versionCode) {
                    activity.checkAppVersion(false);
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
