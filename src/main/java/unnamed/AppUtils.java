package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * App-wide helpers.
 */
public final class AppUtils {
    private static final String TAG = "hi";

    /** Logs the throwable and returns its stack trace as text. */
    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        String trace = sw.toString();
        Log.e(TAG, trace);
        return trace;
    }
}
