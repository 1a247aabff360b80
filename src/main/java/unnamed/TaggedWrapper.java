/*
 * Serves as several callbacks, each casting payload to the object it needs: an overlay-permission
 * result updates a radio button, showNextEntry advances a word-test deck and builds its next
 * question, and handlePurchases forwards purchases to the activity or clears the stored remove-ads
 * flag when none are returned. Errors inside each handler are logged via AppUtils.getStackTrace
 * instead of being propagated.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.eltefen.hi.DictionaryActivity;

import java.util.List;

// Multipurpose wrapper: type selects the role an instance plays and how payload is interpreted.
public class TaggedWrapper implements FileResultCallback, OnSlotTouchListener {
    public final int type;
    public Object payload;

    public TaggedWrapper(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void onActivityResult(Intent intent, int num) {
        OverlayPermissionListener wrapper = (OverlayPermissionListener) this.payload;
        try {
            // overlayRadio is the "No" button: coming back without the permission checks it, and a
            // granted permission leaves "Yes" checked. An exception is logged rather than rethrown.
            if (AppUtils.isOverlayPermissionMissing(wrapper.activity)) {
                wrapper.overlayRadio.setChecked(true);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    public void showNextEntry() {
        DictionaryTestScreen deck = (DictionaryTestScreen) payload;
        View cardView = deck.nextButton;
        try {
            // The index is advanced before the bounds check, so past the last word it still grows
            // and the thumbs-up icon is shown; for example, with 3 words, the call that moves
            // index to 3 shows thumbs-up.
            if (++deck.index < deck.words.size()) {
                String[] entry = (String[]) deck.words.get(deck.index);
                QuestionData card = new QuestionData(entry, deck.isEnToOther);
                deck.wordInfo = card;
                card.word = entry[0];
                boolean reversed = deck.isEnToOther;
                // When isEnToOther is set, entry[1] is the prompt and entry[3] the answer;
                // otherwise the two swap.
                card.prompt = reversed ? entry[1] : entry[3];
                card.answer = reversed ? entry[3] : entry[1];
                // entry[2] holds the bookmark flag as text, and only "1" counts as bookmarked.
                card.bookmarked = "1".equals(entry[2]);
                cardView.setBackground(deck.nextIcon);
            } else {
                cardView.setBackground(deck.thumbsUpIcon);
            }
            cardView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    public void handlePurchases(List list) {
        PurchaseHandler state = (PurchaseHandler) payload;
        SharedPreferences prefs = state.prefs;
        if (list != null) {
            try {
                if (list.size() > 0) {
                    for (Purchase purchase : (List<Purchase>) list) {
                        DictionaryActivity activity = state.activity;
                        activity.handlePurchase(purchase);
                    }
                } else {
                    // With an empty list, a saved true remove-ads flag is reset to false; a null
                    // list changes nothing.
                    String key = SettingsKeys.REMOVE_ADS_KEY;
                    if (prefs.getBoolean(key, false)) {
                        prefs.edit().putBoolean(key, false).commit();
                        return;
                    }
                }
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }
        }
    }
}
