/*
 * Robolectric tests of the home tab search, driven through the launched DictionaryActivity and its
 * WordDetailsView panel. They cover suggestions while typing, English and Hindi lookups with
 * grouped meanings, not-found and empty input, back and forward, speech out and in, copy, share,
 * the study plan and searches that arrive as a shared intent. The lookup runs on a background
 * thread, so idle alternates main-looper idling with short real sleeps. press taps a home icon and
 * idles, search types text and presses translate, and titles and group read the meaning groups the
 * panel built.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.PrefsNames;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.WordDetailsView;
import unnamed.WordGroup;

/** Search on the home tab, driven through the launched app. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    /** Runs the main looper while the lookup task works on its background thread. */
    static void idle() throws InterruptedException {
        // A fixed 15 rounds of idling and 20 ms sleeps, about 300 ms with no condition checked, so
        // a result must arrive within that time.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Presses the home tab's icon with this id. */
    static void press(WordDetailsView home, int id) throws InterruptedException {
        // The id is looked up in the panel's rootView, so it must belong to the home tab layout.
        DictionaryActivityTest.tap(home.rootView.findViewById(id));
        idle();
    }

    static void search(WordDetailsView home, String text) throws InterruptedException {
        home.inputText.setText(text);
        press(home, ViewIds.rl_translate);
    }

    static List<String> titles(WordDetailsView home) {
        List<String> titles = new ArrayList<>();
        for (Object group : home.groups) {
            titles.add(((WordGroup) group).title);
        }
        return titles;
    }

    static WordGroup group(WordDetailsView home, String title) {
        // The title must be present, because indexOf returns -1 for a missing title and get(-1)
        // throws.
        return (WordGroup) home.groups.get(titles(home).indexOf(title));
    }

    @Test
    public void typingListsSuggestionsAndChoosingOneLooksItUp() throws Exception {
        WordDetailsView home = DictionaryActivityTest.homePanel(DictionaryActivityTest.launch());
        home.inputText.setText("wat");
        idle();
        assertTrue(home.suggestions.contains("water"));

        home.inputText.showDropDown();
        idle();
        // Selects the suggestion list row holding "water", so performCompletion puts that word in
        // the field and looks it up.
        home.inputText.setListSelection(home.suggestions.indexOf("water"));
        home.inputText.performCompletion();
        idle();
        assertEquals("water", home.inputText.getText().toString());
        assertEquals("पानी", home.topView.getText().toString());

        // The next letter typed (here: erased) lists suggestions again.
        home.inputText.getText().delete(3, 5);
        idle();
        assertTrue(home.suggestions.contains("water"));
    }

    @Test
    public void englishWordShowsGroupedHindiMeaningsAndGoesIntoHistory() throws Exception {
        // The phonetics preference is committed before launch, so the activity starts with it set.
        PrefsNames.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("KEY_PHONETICS_SYMBOL_ON_OFF", true).commit();
        DictionaryActivity activity = DictionaryActivityTest.launch();
        WordDetailsView home = DictionaryActivityTest.homePanel(activity);

        search(home, "love");
        assertEquals(View.VISIBLE, home.meaningsContainer.getVisibility());
        assertEquals("प्रेम", home.topView.getText().toString());
        assertEquals("lʌv", home.phoneticsView.getText().toString());
        assertTrue(home.tagsView.tags.contains("प्यार"));
        // Groups keep this order: parts of speech first, then antonyms and examples.
        assertEquals(List.of("NOUN", "VERB", "ANTONYM", "EXAMPLE"), titles(home));
        // Each group entry is a list, and the first verb entry pairs the Hindi meaning with the
        // word in upper case.
        assertEquals(List.of("प्यार करना", "LOVE"), group(home, "VERB").entries.get(0));
        assertTrue(((List) group(home, "ANTONYM").entries.get(0)).contains("hate"));
        assertTrue(((List) group(home, "EXAMPLE").entries.get(0)).contains("A mother's love for her child."));
        // Ordered by add_time DESC, the newest history row comes first, and column 1 holds the
        // English word.
        assertEquals("love", activity.getDictionaryDb().getNewHistory("add_time DESC").get(0)[1]);

        // A word without antonyms or examples gets no such groups.
        search(home, "house");
        // The same panel is searched again, so the groups are rebuilt and not added to.
        assertEquals(List.of("NOUN"), titles(home));
    }

    @Test
    public void hindiWordShowsItsEnglishMeanings() throws Exception {
        PrefsNames.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("KEY_PHONETICS_SYMBOL_ON_OFF", true).commit();
        DictionaryActivity activity = DictionaryActivityTest.launch();
        WordDetailsView home = DictionaryActivityTest.homePanel(activity);

        // An English search comes first, so the empty phonetics field shows the Hindi search
        // clearing it.
        search(home, "love");
        search(home, "पुस्तक");
        assertFalse(home.isEnglishInput);
        assertEquals("", home.phoneticsView.getText().toString());
        assertEquals("पुस्तक", home.topView.getText().toString());
        assertEquals(List.of("book"), home.tagsView.tags);
        assertTrue(titles(home).contains("NOUN"));
        // Hindi searches go to a separate history, with the Hindi word in column 2 and its English
        // meaning in column 1.
        String[] last = activity.getDictionaryDb().getNewHistoryOther("add_time DESC").get(0);
        assertEquals("पुस्तक", last[2]);
        assertEquals("book", last[1]);

        // जल is no main translation (other.word): its English comes from oten.
        search(home, "जल");
        assertEquals(View.VISIBLE, home.meaningsContainer.getVisibility());
        assertEquals(List.of("water"), home.tagsView.tags);
    }

    @Test
    public void unknownWordShowsNotFoundAndEmptySearchDoesNothing() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        WordDetailsView home = DictionaryActivityTest.homePanel(activity);

        search(home, "zzzz");
        // The meanings container becomes INVISIBLE, not GONE, when nothing is found.
        assertEquals(View.INVISIBLE, home.meaningsContainer.getVisibility());
        assertEquals(activity.getString(StringIds.message_no_word_found), ShadowToast.getTextOfLatestToast());

        // The number of session words is recorded so that empty and blank searches can be shown to
        // add nothing.
        int searched = home.history.stack.size();
        search(home, "");
        assertEquals(activity.getString(StringIds.message_no_text_to_translate), ShadowToast.getTextOfLatestToast());
        assertEquals(searched, home.history.stack.size());
        // Whitespace-only text counts as empty.
        search(home, "   ");
        assertEquals(searched, home.history.stack.size());
    }

    @Test
    public void backAndForwardStepThroughTheSessionsWords() throws Exception {
        WordDetailsView home = DictionaryActivityTest.homePanel(DictionaryActivityTest.launch());
        search(home, "water");
        search(home, "पुस्तक");
        search(home, "sun");

        // Each back or forward press puts a word from the session back in the field and shows its
        // meaning again.
        press(home, ViewIds.rl_prev);
        assertEquals("पुस्तक", home.inputText.getText().toString());
        assertEquals("पुस्तक", home.topView.getText().toString());
        press(home, ViewIds.rl_prev);
        assertEquals("water", home.inputText.getText().toString());
        press(home, ViewIds.rl_next);
        assertEquals("पुस्तक", home.inputText.getText().toString());
        press(home, ViewIds.rl_next);
        assertEquals("sun", home.inputText.getText().toString());
        assertEquals("सूरज", home.topView.getText().toString());
    }

    @Test
    public void speakHandsTheWordToTextToSpeech() throws Exception {
        // Making UK English available lets the engine's language check succeed.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        DictionaryActivity activity = DictionaryActivityTest.launch();
        WordDetailsView home = DictionaryActivityTest.homePanel(activity);
        // The voice data check answers CHECK_VOICE_DATA_PASS, so the engine starts; then it is bound.
        Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.tts.engine.CHECK_TTS_DATA", check.getAction());
        // Answering the data check with CHECK_VOICE_DATA_PASS lets the activity create the
        // TextToSpeech instance read on the next line.
        shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine does not call onInit by itself, so the test calls it with SUCCESS.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();

        search(home, "water");
        press(home, ViewIds.rl_pronunce);
        assertEquals("water", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void voiceSearchLooksUpTheBestMatch() throws Exception {
        Intent recognize = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        // A ResolveInfo for the recognizer intent makes the speech button find an activity to
        // start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(recognize, new ResolveInfo());
        DictionaryActivity activity = DictionaryActivityTest.launch();
        WordDetailsView home = DictionaryActivityTest.homePanel(activity);
        press(home, ViewIds.button_speech_to_text);
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(recognize.getAction(), asked.getAction());

        // The recognizer lists its guesses, the best first.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(List.of("Water", "waiter"))));
        idle();
        // The best guess "Water" is expected in the field in lower case, and the second guess is
        // ignored.
        assertEquals("water", home.inputText.getText().toString());
        assertEquals("पानी", home.topView.getText().toString());
    }

    @Test
    public void copyPutsTheWordOnTheClipboard() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        WordDetailsView home = DictionaryActivityTest.homePanel(activity);
        search(home, "water");

        // The copied text has the form word, space, colon, space, meaning.
        activity.copyToClipboard(home.inputText.getText() + " : " + home.topView.getText());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("water : पानी", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The app's own copy is stamped, so copy-to-search leaves it alone.
        assertTrue(PrefsNames.getPrefs(activity).getLong("LAST_COPY_TIME", 0) > 0);
    }

    @Test
    public void shareSendsTheWordAndItsMeaning() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        WordDetailsView home = DictionaryActivityTest.homePanel(activity);
        search(home, "water");

        DictionaryActivityTest.tap(home.shareButton1);
        // Sharing starts a chooser that wraps an ACTION_SEND intent, which is read back from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("water : पानी", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void studyPlanButtonAddsAndRemovesTheWord() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        WordDetailsView home = DictionaryActivityTest.homePanel(activity);
        search(home, "water");

        View icon = home.rootView.findViewById(ViewIds.view_add_to_studyplan);
        press(home, ViewIds.rl_add_to_studyplan);
        assertTrue(activity.getDictionaryDb().isInStudyPlan("water"));
        // The icon background is compared by identity with the panel's remove and add drawables,
        // so it must switch between those exact objects.
        assertTrue(icon.getBackground() == home.removeFromPlanIcon);
        press(home, ViewIds.rl_add_to_studyplan);
        assertFalse(activity.getDictionaryDb().isInStudyPlan("water"));
        assertTrue(icon.getBackground() == home.addToPlanIcon);

        search(home, "पुस्तक");
        press(home, ViewIds.rl_add_to_studyplan);
        // A Hindi word is stored in the study plan read by isInStudyPlanOther.
        assertTrue(activity.getDictionaryDb().isInStudyPlanOther("पुस्तक"));
    }

    @Test
    public void searchBroadcastToTheTabsRunsTheSameSearch() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        WordDetailsView home = DictionaryActivityTest.homePanel(activity);
        // Showing tab 2 first proves that the incoming search switches back to tab 0.
        activity.showTab(2);
        idle();

        // Text shared from another app arrives as ACTION_SEND and is broadcast to the tabs.
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, " Book. ");
        // The text " Book. " is expected in the field as "book", while the session history records
        // "Book".
        activity.onNewIntent(share);
        idle();
        assertEquals(0, activity.tabContent.getDisplayedChild());
        assertEquals("book", home.inputText.getText().toString());
        assertEquals("पुस्तक", home.topView.getText().toString());
        assertTrue(home.history.stack.contains("Book"));
    }
}
