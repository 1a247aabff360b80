/*
 * Robolectric tests for PopupActivity, the lookup card opened by share, process-text and clipboard
 * intents. Each test builds the activity from an intent through open. open alternates idling the
 * main looper with short sleeps until the card is visible and a current word is set, because the
 * start-up task completes asynchronously. The tests then read the input field, the meaning text
 * and the study-plan button, or click buttons and inspect the clipboard, preferences, the
 * text-to-speech shadow or the started intents. Clipboard and preferences are reached through the
 * Robolectric application, so state set by the test is the state the activity sees.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.PrefsNames;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {

    /** Starts the popup with the intent and waits until its start-up task has shown the card and the word. */
    static PopupActivity open(Intent intent) throws InterruptedException {
        PopupActivity activity = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
        // Waits at most 200 rounds of 20 ms, about four seconds, and stops early once both
        // conditions hold. On timeout it returns anyway, and the test's own assertions then fail.
        for (int i = 0; i < 200 && (activity.linearLayout.getVisibility() != View.VISIBLE || activity.currentWord == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the start-up work time to post its results, which the next idle then
            // runs.
            Thread.sleep(20);
        }
        return activity;
    }

    static void assertLabelBecomes(PopupActivity activity, String label) throws InterruptedException {
        // Uses the same polling pattern with at most 100 rounds, about two seconds, because the
        // label changes asynchronously. The final assertEquals reports the last label if it never
        // matched.
        for (int i = 0; i < 100 && !label.equals(activity.addToStudyPlanButton.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(label, activity.addToStudyPlanButton.getText().toString());
    }

    static Intent share(String action, String extra, String text) {
        // Builds an explicit intent for the popup with the given action and a single string extra
        // under the key the caller chooses.
        return new Intent(RuntimeEnvironment.getApplication(), PopupActivity.class).setAction(action).putExtra(extra, text);
    }

    static ClipboardManager clipboard() {
        // The application's clipboard service, shared by the test and the activity.
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void sharedTextShowsTheHindiMeanings() throws Exception {
        // From "  Water.\nsecond line" the popup looks up "water": the leading spaces, the period,
        // the capital letter and the second line are all dropped.
        PopupActivity activity = open(share(Intent.ACTION_SEND, Intent.EXTRA_TEXT, "  Water.\nsecond line"));
        assertEquals("water", activity.wordInput.getText().toString());
        // Compared exactly, so it checks both the meanings and the ", " separator between them.
        assertEquals("पानी, जल, सींचना, एक रंगहीन, पारदर्शी तरल पदार्थ", activity.meaningView.getText().toString());
        assertTrue(activity.addToStudyPlanButton.isEnabled());
    }

    @Test
    public void processTextLooksUpAHindiWord() throws Exception {
        // A Hindi word goes the other way: the meaning shown contains the English word in
        // capitals.
        PopupActivity activity = open(share(Intent.ACTION_PROCESS_TEXT, Intent.EXTRA_PROCESS_TEXT, "पुस्तक"));
        assertEquals("पुस्तक", activity.wordInput.getText().toString());
        assertTrue(activity.meaningView.getText().toString().contains("BOOK"));
        assertFalse(activity.hasMultipleMeanings);
    }

    @Test
    public void clipboardPopupReadsTheCopiedWord() throws Exception {
        // The clipboard is filled before the activity starts, because the clipboard action reads
        // it during start-up.
        clipboard().setPrimaryClip(ClipData.newPlainText("", "house"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupActivity.class)
                .setAction("com.eltefen.hi.action.clipboard_popup").putExtra("KEY_FROM_COPY_SCANNER_SERVICE", false);
        PopupActivity activity = open(intent);
        assertEquals("house", activity.wordInput.getText().toString());
        assertTrue(activity.meaningView.getText().toString().startsWith("घर"));
    }

    @Test
    public void notificationShareReadsTheClipboardAndClosesTheMainApp() throws Exception {
        clipboard().setPrimaryClip(ClipData.newPlainText("", "food"));
        // With this notification extra set, the popup ignores the shared "water" and looks up the
        // clipboard's "food" instead.
        PopupActivity activity = open(share(Intent.ACTION_SEND, Intent.EXTRA_TEXT, "water")
                .putExtra("KEY_IS_DEAULT_NOTIFICATION", true));
        assertEquals("food", activity.wordInput.getText().toString());
        // A positive value under this key means the popup recorded a request for the main app to
        // finish.
        assertTrue(PrefsNames.getPrefs(activity).getLong("KEY_FINISH_MAIN_APP", 0) > 0);
    }

    @Test
    public void copyButtonCopiesTheTypedWordWithItsMeaning() throws Exception {
        PopupActivity activity = open(share(Intent.ACTION_SEND, Intent.EXTRA_TEXT, "sun"));
        // Typing replaces the shared word, and the copy button uses the typed word.
        activity.wordInput.setText("book");
        activity.findViewById(ViewIds.button_copy).performClick();
        // The copied text has the form word, space, colon, space, meaning.
        assertEquals("book : पुस्तक, किताब, आरक्षित करना", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(PrefsNames.getPrefs(activity).getLong("LAST_COPY_TIME", 0) > 0);
    }

    @Test
    public void speakButtonsSpeakWordAndMeaningOnceTheEngineIsReady() throws Exception {
        // Registering both locales lets the shadow engine report English and Hindi as available
        // when the activity sets them.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "US"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("hi", "IN"));
        PopupActivity activity = open(share(Intent.ACTION_SEND, Intent.EXTRA_TEXT, "book"));
        // On start the activity checks text-to-speech data through startActivityForResult with the
        // engine's check action.
        ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.speech.tts.engine.CHECK_TTS_DATA", check.intent.getAction());
        // Result code 1 is the value of TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, so the activity
        // goes on to create its engine.
        shadowOf(activity).receiveResult(check.intent, 1, null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine is driven by hand: reporting SUCCESS to the listener the activity
        // registered makes the engine ready before the buttons are clicked.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        activity.speakTopButton.performClick();
        activity.speakButton.performClick();
        // The spoken list follows the click order: first the word from the top button, then the
        // meaning.
        assertEquals(Arrays.asList("book", "पुस्तक, किताब, आरक्षित करना"), shadowOf(tts).getSpokenTextList());
    }

    @Test
    public void studyPlanButtonAddsAndRemovesTheWordBeforeTheAppEverRan() throws Exception {
        // Only the popup is built; the main activity is never launched in this test.
        PopupActivity activity = open(share(Intent.ACTION_SEND, Intent.EXTRA_TEXT, "water"));
        activity.addToStudyPlanButton.performClick();
        // The second click returns the label and the study plan to their starting state.
        assertLabelBecomes(activity, activity.removeFromPlanLabel);
        assertTrue(activity.history.isInStudyPlan("water"));
        activity.addToStudyPlanButton.performClick();
        assertLabelBecomes(activity, activity.addToPlanLabel);
        assertFalse(activity.history.isInStudyPlan("water"));
    }

    @Test
    public void detailsButtonOpensTheWordInTheApp() throws Exception {
        PopupActivity activity = open(share(Intent.ACTION_SEND, Intent.EXTRA_TEXT, "sun"));
        activity.wordInput.setText("water");
        // The details button sends the typed word, not the shared one.
        activity.findViewById(ViewIds.button_details).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictionaryActivity.class.getName(), started.getComponent().getClassName());
        // The word is forwarded to the main activity in the same shape as a share, and the popup
        // finishes itself.
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("water", started.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownWordShowsNoMeaningAndNoStudyPlanButton() throws Exception {
        PopupActivity activity = open(share(Intent.ACTION_SEND, Intent.EXTRA_TEXT, "sun"));
        activity.wordInput.setText("qwertyuiop");
        // Setting text triggers a new lookup, and idling lets its result reach the views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.meaningView.getText().toString());
        // The study-plan button is disabled when the word has no meaning.
        assertFalse(activity.addToStudyPlanButton.isEnabled());
    }
}
