package unnamed;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.eltefen.hi.DictionaryActivity;
import com.eltefen.hi.OCRDepActivity;

import org.json.JSONArray;

/**
 * Dictionary screen: the back press, which DictionaryActivity.finish() handles. OCR screen: the
 * callback of its activity launcher, which hands the result to the pending callback, and the tap
 * on a recognised word, which looks the word up (English when it has Latin letters) and shows its
 * meanings in the popup.
 */
public final class ActivityListener extends OnBackPressedCallback
        implements ActivityResultCallback<ActivityResult>, WordSelectedListener {
    public final DictionaryActivity activity;
    public final OCRDepActivity ocrActivity;

    public ActivityListener(DictionaryActivity activity) {
        super(true);
        this.activity = activity;
        this.ocrActivity = null;
    }

    public ActivityListener(OCRDepActivity ocrActivity) {
        super(true);
        this.activity = null;
        this.ocrActivity = ocrActivity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        FileResultCallback callback = ocrActivity.pendingResultCallback;
        if (callback != null) {
            callback.onActivityResult(result.getData(), result.getResultCode());
        }
    }

    @Override
    public void onWordSelected(String word) {
        try {
            DictionaryDb db = ocrActivity.helperTask;
            JSONArray meanings = WordDetailsView.LETTER_PATTERN.matcher(word).find()
                    ? db.lookupEngWordJson(20, word) : db.lookupOtherWordJson(20, word);
            if (meanings != null && meanings.length() > 0) {
                ocrActivity.showMeanings(meanings);
                ocrActivity.popupView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
