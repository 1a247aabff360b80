/*
 * Drives a TextToSpeech engine for English, the source side, and one other language, the target
 * side. checkTtsData launches the engine's data check, and the launcher callback either starts the
 * engine through initialize or sets checkingInstall and calls promptInstallData. onInit then fills
 * the English and target locale lists, picks one locale for each with findSourceLocale and
 * findTargetLocale, and sets the availability flags. speak uses the engine, the chosen locale and
 * the stored preferences, and until onInit has picked a locale, or after shutdownTts, it shows the
 * install-engine dialog instead of speaking.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;

public final class TtsManager implements TextToSpeech.OnInitListener {

    public AppCompatActivity activity;
    public TextToSpeech tts = null;
    public String language;
    /**
     * Stream volume captured in speak before speaking at the preference volume; -1 until first
     * captured.
     */
    public int savedVolume = (-1);
    public SharedPreferences prefs;
    public boolean sourceAvailable;
    public boolean targetAvailable;
    public Locale targetLocale;
    public ArrayList sourceLocales;
    public ArrayList targetLocales;
    public boolean checkingInstall;
    public ActivityResultLauncher launcher;

    public TtsManager(AppCompatActivity activity, String language,
                      SharedPreferences prefs) {
        try {
            this.activity = activity;
            // Lowercased so that the case-sensitive remaps in onInit and the switch in
            // findTargetLocale match; a null language throws here, and the catch leaves prefs, the
            // lists and the launcher unset.
            this.language = language.toLowerCase();
            this.prefs = prefs;
            sourceLocales = new ArrayList();
            targetLocales = new ArrayList();
            this.checkingInstall = false;
            // Voice data present (CHECK_VOICE_DATA_PASS, 1) starts the engine; otherwise the
            // callback sets checkingInstall and offers an install.
            // promptInstallData does nothing until this flag is set.
            launcher = AppUtils.registerLauncher(activity,
                    result -> {
                        if (result.getResultCode() == 1) {
                            initialize();
                            return;
                        }
                        checkingInstall = true;
                        promptInstallData();
                    });
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /** Starts the engine; onInit then picks the locales. */
    public void initialize() {
        try {
            tts = new TextToSpeech(activity, this);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Starts the flow by asking the engine to check its voice data, with the answer arriving in
     * the launcher callback; a device with no activity for the check gets a not-supported dialog.
     */
    public void checkTtsData() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
            launcher.launch(intent);
        } catch (Exception e) {
            if ((e instanceof ActivityNotFoundException)) {
                AppUtils.showOkDialog(activity, activity.getString(
                        StringRes.pronounce_not_supported));
            } else {
                e.printStackTrace();
                AppUtils.isNetworkAvailable(activity);
            }
        }

    }

    public int getSourceLocaleIndex() {
        // Gives -1 when no source locale has been chosen or it is not in the list.
        return sourceLocales.indexOf(sourceLocale);
    }

    public Locale sourceLocale;

    /**
     * Chooses the English locale in this order: the country saved under KEY_FROM_ISO3_COUNTRY;
     * else, when the default voice is English, its country; then GBR, then USA, then the first
     * entry. Example: no saved country, default fr_FR and list [en_AU, en_US] give en_US. An empty
     * list gives null.
     */
    public Locale findSourceLocale(Locale defaultLocale) {
        Locale locale = null;
        try {
            String countryCode = prefs.getString("KEY_FROM_ISO3_COUNTRY", null);
            int index = 0;
            // A saved country missing from the list does not end the search; the GBR and USA
            // fallbacks still apply.
            if (countryCode != null) {
                for (int i = 0; i < sourceLocales.size(); i++) {
                    if (countryCode.equalsIgnoreCase(((Locale)
                            sourceLocales.get(i)).getISO3Country())) {
                        index = i;
                        locale = (Locale) sourceLocales.get(index);
                        break;
                    }
                }
            } else if ("en".equalsIgnoreCase(defaultLocale.getLanguage())) {
                countryCode = defaultLocale.getISO3Country();
                for (int i = 0; i < sourceLocales.size(); i++) {
                    if (countryCode.equalsIgnoreCase(((Locale)
                            sourceLocales.get(i)).getISO3Country())) {
                        index = i;
                        locale = (Locale) sourceLocales.get(index);
                        break;
                    }
                }
            }
            if (locale == null) {
                // index is still 0 whenever locale is null, so each fallback scans the whole list.
                for (int i = index; i < sourceLocales.size(); i++) {
                    if ("GBR".equalsIgnoreCase(((Locale)
                            sourceLocales.get(i)).getISO3Country())) {
                        index = i;
                        locale = (Locale) sourceLocales.get(index);
                        break;
                    }
                }
            }
            if (locale == null) {
                for (int i = index; i < sourceLocales.size(); i++) {
                    if ("USA".equalsIgnoreCase(((Locale)
                            sourceLocales.get(i)).getISO3Country())) {
                        index = i;
                        locale = (Locale) sourceLocales.get(index);
                        break;
                    }
                }
            }
            if ((locale == null) && (sourceLocales.size() > 0)) {
                index = 0;
                locale = (Locale) sourceLocales.get(index);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }

        return locale;
    }

    public int getTargetLocaleIndex() {
        return targetLocales.indexOf(targetLocale);
    }

    /**
     * Runs the same search on the target list: the saved KEY_TO_ISO3_COUNTRY, else the default
     * voice's country when its language is the target one, then a fixed country for a few
     * languages, then the first entry. The local targetLocale shadows the field, and onInit stores
     * the returned value.
     */
    public Locale findTargetLocale(String language, Locale fromDefaultLanguage) {
        Locale targetLocale = null;
        try {
            String countryCode =
                    prefs.getString("KEY_TO_ISO3_COUNTRY", null);
            int index = 0;
            if (countryCode != null) {
                for (int i = 0; i < targetLocales.size(); i++) {
                    if (countryCode.equalsIgnoreCase(((Locale)
                            targetLocales.get(i)).getISO3Country())) {
                        index = i;
                        targetLocale = (Locale) targetLocales.get(index);
                        break;
                    }
                }
            } else if (language.equalsIgnoreCase(
                    fromDefaultLanguage.getLanguage())) {
                countryCode = fromDefaultLanguage.getISO3Country();
                for (int i = 0; i < targetLocales.size(); i++) {
                    if (countryCode.equalsIgnoreCase(((Locale)
                            targetLocales.get(i)).getISO3Country())) {
                        index = i;
                        targetLocale = (Locale) targetLocales.get(index);
                        break;
                    }
                }
            }
            // Languages outside these five cases get no preferred country and fall to the first
            // entry. Example: language fr, list [fr_CA, fr_FR] and no saved or default match give
            // fr_FR.
            if (targetLocale == null) {
                String targetCountryCode = null;
                switch (language) {
                    case "bn":
                        targetCountryCode = "IND";
                        break;
                    case "fr":
                        targetCountryCode = "FRA";
                        break;
                    case "pa":
                        targetCountryCode = "IND";
                        break;
                    case "ur":
                        targetCountryCode = "PAK";
                        break;
                    case "zh":
                        targetCountryCode = "CHN";
                        break;
                }
                if (targetCountryCode != null) {
                    for (int i = index; i < targetLocales.size(); i++) {
                        if (targetCountryCode.equalsIgnoreCase(((Locale)
                                targetLocales.get(i)).getISO3Country())) {
                            index = i;
                            targetLocale = (Locale) targetLocales.get(index);
                            break;
                        }
                    }
                }
            }
            if ((targetLocale == null) && (targetLocales.size() > 0)) {
                index = 0;
                targetLocale = (Locale) targetLocales.get(index);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return targetLocale;
    }

    /**
     * Acts only while checkingInstall is set. When online it opens the engine's install-data
     * screen; when offline it shows a go-online dialog whose yes choice is handled by
     * DialogClickListener with code 0.
     */
    public void promptInstallData() {
        try {
            if (this.checkingInstall) {
                if (AppUtils.isNetworkAvailable(activity)) {
                    Intent intent = new Intent();
                    intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                    activity.startActivity(intent);
                } else {
                    AppUtils.showConfirmDialog(activity,
                            activity.getString(StringRes.go_online_request),
                            activity.getString(StringRes.yes),
                            new DialogClickListener(this, 0),
                            activity.getString(StringRes.no),
                            new DismissListener(18));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.isNetworkAvailable(activity);
        }
    }

    /**
     * Releases the engine and clears the field, so later speak calls show the install dialog until
     * initialize runs again.
     */
    public void shutdownTts() {
        try {
            if (tts != null) {
                tts.shutdown();
                tts = null;
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Speaks text with the English source locale or with the target locale chosen in onInit; it
     * needs both the engine and that locale, and otherwise shows the install-engine dialog.
     */
    public void speak(String textToSpeak, boolean fromSourceLanguage) {
        SharedPreferences prefs = this.prefs;
        AppCompatActivity activity = this.activity;
        try {
            if (textToSpeak == null) {
                // Null text speaks this fixed message with the source locale; the literal is
                // non-null, so the recursion stops after one call.
                speak("NULL. Please check code!", true);
            } else {
                int result = -2;
                if (fromSourceLanguage) {
                    textToSpeak = textToSpeak.toLowerCase();
                }
                TextToSpeech tts = this.tts;
                Locale locale = fromSourceLanguage ? this.sourceLocale : this.targetLocale;
                if ((tts != null) && (locale != null)) {
                    try {
                        // If this check throws, result stays -2, which matches neither the
                        // speaking branch nor the missing-data dialog, so nothing happens.
                        result = tts.isLanguageAvailable(locale);
                    } catch (Exception e) {
                    }
                    // 0, 1 and 2 are the engine's language-available results, ranging from
                    // language only up to country and variant.
                    if ((result == 2) || (result == 0) || (result == 1)) {
                        tts.setLanguage(locale);
                        AudioManager audio = (AudioManager) activity.
                                getSystemService("audio");
                        final int maxVolume = audio.getStreamMaxVolume(3);
                        final int currentVolume = audio.getStreamVolume(3);
                        // The default mode speaks at the current media volume when that volume is
                        // between 33 and 85 percent or equals the saved VOLUME_PERCENT; otherwise
                        // it shows a volume dialog instead. Example: volume 10 of a maximum of 15
                        // gives 66, so the text is spoken.
                        if (prefs.getBoolean("KEY_MEIDA_VOLUME_AS_TTS",
                                true)) {
                            // A maximum volume of 0 throws here, and the outer catch drops the
                            // request.
                            final int volumePercent = currentVolume * 100 / maxVolume;
                            final int storedVolumePercent = prefs.getInt(
                                    "VOLUME_PERCENT", 0);
                            if (((volumePercent >= 33) && (volumePercent <= 85))
                                    || (storedVolumePercent == volumePercent)) {
                                Bundle params = new Bundle();
                                params.putInt("streamType", 3);
                                // Queue mode 0 is QUEUE_FLUSH, which drops anything still queued;
                                // streamType 3 is STREAM_MUSIC.
                                tts.speak(textToSpeak, 0, params, null);
                            } else {
                                AppUtils.showVolumeDialog(activity,
                                        this.prefs, audio, tts, textToSpeak,
                                        volumePercent, maxVolume);
                            }
                        } else {
                            // Saves the volume only while the engine is idle, so a second call
                            // during speech does not overwrite savedVolume with the volume the
                            // first call set.
                            if (!tts.isSpeaking()) {
                                savedVolume = currentVolume;
                            }
                            tts.setOnUtteranceProgressListener(new
                                    UtteranceListener(this, audio));

                            // Clamps KEY_TTS_VOLUME to 0..100 and scales it to the stream; for
                            // example 50 percent of a maximum of 15 is 7.5, rounded to 8.
                            int volumePercent = prefs.getInt("KEY_TTS_VOLUME", 50);
                            volumePercent = Math.max(0, volumePercent);
                            volumePercent = Math.min(100, volumePercent);
                            int volume = Math.round(maxVolume * (volumePercent) / 100.0f);
                            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

                            Bundle params = new Bundle();
                            params.putInt("streamType", 3);
                            // Passing an utterance ID makes the engine report progress to the
                            // UtteranceListener set above.
                            tts.speak(textToSpeak, 0, params,
                                    "android.speech.tts.TTS_QUEUE_PROCESSING_COMPLETED");
                        }
                    } else {
                        // Only -1, missing voice data, shows the install dialog; -2, not
                        // supported, stays silent.
                        if (result == (-1)) {
                            AppUtils.showDialog(activity,
                                    activity.getString(StringRes.message_install_tts_engine),
                                    activity.getString(StringRes.ok),
                                    new DialogClickListener(this, 1));
                        }
                    }
                } else {
                    AppUtils.showDialog(activity,
                            activity.getString(StringRes.message_install_tts_engine),
                            activity.getString(StringRes.ok),
                            new DialogClickListener(this, 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.isNetworkAvailable(activity);
        }
    }

    /**
     * Engine start callback: status 0 is success, and any other status sets checkingInstall and
     * prompts for a data install.
     */
    @Override
    public void onInit(int status) {
        ArrayList targetLocales = this.targetLocales;
        ArrayList sourceLocales = this.sourceLocales;
        String language = this.language;
        try {
            if (status != 0) {
                checkingInstall = true;
                promptInstallData();
            } else {
                // Clears both lists so that a repeated init does not add duplicates.
                sourceLocales.clear();
                targetLocales.clear();
                Locale[] locales = Locale.getAvailableLocales();
                // Remaps ne to hi and tl to fil for the locale search only; the language field
                // keeps its value.
                if ("ne".equals(language)) {
                    language = "hi";
                } else {
                    if ("tl".equals(language)) {
                        language = "fil";
                    }
                }
                for (int i = 0; i < locales.length; i++){
                    try {
                        Locale locale = locales[i];
                        String countryCode = locale.getISO3Country();
                        // Keeps only locales whose country code is three letters with no digit, so
                        // a locale without a country yields an empty code and is dropped.
                        if ((countryCode.length() == 3) && (countryCode
                                .matches(".*[0-9].*") == false)) {
                            int result = tts.isLanguageAvailable(locale);
                            if ((result == 2) || (result == 0) || (result == 1)) {
                                // English locales always go to the source list first, so a target
                                // language of en leaves the target list empty.
                                if ("en".equalsIgnoreCase(locale.getLanguage())) {
                                    sourceLocales.add(locale);
                                } else if (language.equalsIgnoreCase(
                                        locale.getLanguage())) {
                                    targetLocales.add(locale);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // getISO3Country throws MissingResourceException for countries with no
                        // three-letter code, and those locales are skipped without logging.
                        if (!(e instanceof MissingResourceException)) {
                            AppUtils.getStackTrace(e);
                        }
                    }
                }
                // The default voice's locale is the second choice after the saved country in both
                // searches; without a default voice the JVM default locale is used.
                Locale defaultLocale = tts.getDefaultVoice() != null ? tts.getDefaultVoice().getLocale() : null;
                if (defaultLocale == null) {
                    defaultLocale = Locale.getDefault();
                }
                sourceLocale = findSourceLocale(defaultLocale);
                targetLocale = findTargetLocale(language, defaultLocale);
                boolean notSupportLanguage;
                // With no target locale, the language counts as unsupported only if some locale of
                // that language reports missing data (-1); the English check below can set the
                // same flag.
                if (targetLocale == null) {
                    notSupportLanguage = false;
                    for (int i = 0; i < locales.length; i++) {
                        try {
                            if (language.equalsIgnoreCase(
                                    locales[i].getLanguage())) {
                                if (tts.isLanguageAvailable(locales[i]) == -1) {
                                    notSupportLanguage = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.getStackTrace(e);
                        }
                    }
                } else {
                    notSupportLanguage = false;
                }
                if (sourceLocale == null) {
                    for (int i = 0; i < locales.length; i++) {
                        try {
                            if ("en".equalsIgnoreCase(locales[i].
                                    getLanguage())) {
                                if (tts.isLanguageAvailable(locales[i]) == -1) {
                                    notSupportLanguage = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.getStackTrace(e);
                        }
                    }
                }
                if (notSupportLanguage) {
                    checkingInstall = true;
                    promptInstallData();
                }
                // The flags follow the chosen locales, so each is false when its list came out
                // empty.
                targetAvailable = (targetLocale != null);
                sourceAvailable = (sourceLocale != null);
                // commit writes the init time synchronously.
                prefs.edit().putLong("KEY_TTS_INIT_TIME",
                        System.currentTimeMillis()).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
