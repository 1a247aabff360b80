package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads of the weekly content: plain HTTP GETs.
 */
public final class FileUtil {

    /** The body of a GET; an error status throws. */
    public static byte[] fetchBytes(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Saves the file at url under its own name in the app's media folder of that type
     * (Environment.DIRECTORY_PICTURES, _MUSIC, ...). Returns the path, or null when it fails.
     */
    public static String saveFile(String url, String dirType, Context context) {
        try {
            File dir = context.getExternalFilesDir(dirType);
            if (dir == null) {
                return null;
            }
            dir.mkdirs();
            File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(fetchBytes(url));
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return null;
        }
    }
}
