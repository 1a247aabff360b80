package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.eltefen.hi.DictionaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/** Job 3: the home tab's search, as the user drives it. */
@RunWith(RobolectricTestRunner.class)
public class WordDetailsViewTest {
    DictionaryActivity activity;
    WordDetailsView home;

    static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Before
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        idle();
        HostActivity host = (HostActivity) activity.tabStates.get(0);
        assertNotNull("home tab built at start", host);
        home = (WordDetailsView) host.stack.peek();
    }

    void search(String text) throws Exception {
        home.inputText.setText(text);
        home.translateButton.performClick();
        idle();
    }

    @Test
    public void searchesBothWaysAndNavigates() throws Exception {
        home.inputText.setText("wat");
        idle();
        assertTrue(home.suggestions.contains("water"));

        search("water");
        assertEquals("पानी", home.topView.getText().toString());
        assertEquals(View.VISIBLE, home.meaningsContainer.getVisibility());
        assertTrue(home.groups.size() > 0);

        search("पानी");
        assertFalse(home.isEnglishInput);
        assertTrue(home.savedPhonetics.contains("water"));

        search("zzzz");
        assertEquals(View.INVISIBLE, home.meaningsContainer.getVisibility());

        home.prevButton.performClick();
        idle();
        assertEquals("पानी", home.inputText.getText().toString());
        home.nextButton.performClick();
        idle();
        assertEquals("zzzz", home.inputText.getText().toString());
    }

    @Test
    public void studyPlanToggles() throws Exception {
        search("water");
        home.addToPlanButton.performClick();
        idle();
        assertTrue(activity.getDictionaryDb().isInStudyPlan("water"));
        assertEquals(home.removeFromPlanLabel, home.addToPlanButton.getText().toString());
        home.addToPlanButton.performClick();
        idle();
        assertFalse(activity.getDictionaryDb().isInStudyPlan("water"));
    }

    @Test
    public void speaksAndShares() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("hi", "IN"));
        // The TTS data check comes back with CHECK_VOICE_DATA_PASS: the engine starts.
        Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.tts.engine.CHECK_TTS_DATA", check.getAction());
        shadowOf(activity).receiveResult(check, 1, null);
        // The engine reports that it is bound.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        assertTrue(activity.ttsManager.sourceAvailable);

        search("water");
        home.pronounceButton.performClick();
        assertEquals("water", shadowOf(tts).getLastSpokenText());

        home.shareButton1.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("water : पानी", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
