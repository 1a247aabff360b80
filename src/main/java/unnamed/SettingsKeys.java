package unnamed;

import android.util.Base64;

/**
 * Preference keys and per-language lists shared by several screens.
 */
public final class SettingsKeys {

    /**
     * The remove-ads purchase flag: the Base64 of the product id, as DictionaryActivity's
     * handlePurchase stores it.
     */
    public static final String REMOVE_ADS_KEY = Base64.encodeToString("remove_ads".getBytes(), Base64.DEFAULT);

    /** Languages whose script is drawn with the bundled typeface.ttf (same list as DictionaryActivity). */
    public static final String[] fontLanguages = {"ar", "ps", "fa", "he", "bn", "gu", "ta", "te", "kn", "ur",
            "ka", "th", "ne", "pa", "km", "lo", "my", "ml", "hy", "mr", "hi"};
}
