package unnamed;

import android.view.View;

/**
 * The ten buttons of McqMenuScreen. Odd buttons ask from English, even ones (and 0) from the
 * other language. The words come from DictionaryDb.getQuizWords sources: 1-2 all words, 3-4 the
 * English study plan, 5-6 the English history, 7-8 the other study plan, 9 and 0 the other history.
 * The test type stored with a score is mode * 10 + button.
 */
public final class McqMenuClickListener implements View.OnClickListener {
    public final McqMenuScreen screen;
    public final int button;

    public McqMenuClickListener(McqMenuScreen screen, int button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        int b = this.button;
        this.screen.launchTest(b == 0 ? 5 : (b + 1) / 2, this.screen.mode * 10 + b, b % 2 == 1);
    }
}
