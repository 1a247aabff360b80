package unnamed;

/**
 * Per-package flags and lists. Packages are matched by their last segment, e.g. ".hi".
 */
public final class Constants {

    /**
     * Default of KEY_SHOW_ICON_ON_OTHER_APPS; also makes the first-run settings dialog ask about
     * the floating icon.
     */
    public static final boolean showIconOnOtherAppsDefault = true;

    /** Packages whose popup offers the study plan. */
    public static final String[] SUPPORTED_SUFFIXES = {".hi"};

    /** Latin-script languages: no language detection, no script keyboard. */
    public static final String[] specialLayoutSuffixes = {".tl", ".ceb", ".ms", ".sw", ".af", ".so"};

    /** Languages with a script keyboard of their own (the built-in keyboard option). */
    public static final String[] legacyLayoutSuffixes = {".hi", ".mr", ".bn"};

    /** Packages that offer backup to and restore from Google Drive. */
    public static final String[] DRIVE_BACKUP_PACKAGES = {"com.eltefen.hi"};

    /** Ad unit ids (Google's public test units); the ads stand-in fetches nothing. */
    public static final String[] bannerAdUnitIds = {"ca-app-pub-3940256099942544/6300978111"};
    public static final String[] nativeAdUnitIds = {"ca-app-pub-3940256099942544/2247696110"};
    public static final String[] nativeTemplateAdUnitIds = {"ca-app-pub-3940256099942544/2247696110"};

    public static boolean isEligible(String packageName) {
        for (String name : DRIVE_BACKUP_PACKAGES) {
            if (name.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
