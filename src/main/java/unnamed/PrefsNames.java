package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's named preferences: one file per package, the one PreferenceManager uses by default.
 */
public final class PrefsNames {

    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
    }

    /** Billing's PendingPurchasesParams.newBuilder(), merged here by the obfuscator. */
    public static IndicScriptConverter newPendingPurchasesParams() {
        return new IndicScriptConverter(0);
    }
}
