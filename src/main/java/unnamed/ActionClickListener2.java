/*
 * Runs the action picked by the code given at construction when a dialog button is pressed. Each
 * branch casts the payload to the type it needs. The branches open the app's store page and close
 * the dictionary screen, dismiss a task's owner, start a new task on a host, or record the picked
 * list entry and close the dialog. Nothing else is shared between calls, and codes with no branch
 * do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.ListPreferenceDialogFragment;

import com.eltefen.hi.DictionaryActivity;
import com.eltefen.hi.OCRDepActivity;
import com.eltefen.hi.PopupActivity;

import java.util.ArrayList;

// Cases of ActionClickListener.onClick moved out of the build: 11 is androidx.preference
// (ListPreferenceDialogFragment). 2 (StoreLinkAction), 3-5 (DialogTask, DialogTaskHost), 16-18
// (SettingsPromptTask), 21-23 (PromptTask, PromptTaskHost) and 24-26 (OptionTask, OptionTaskHost)
// serve classes that are not in the tree and that nothing creates (the update-required button of
// the dictionary screen is DialogActionListener 10).

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch of onClick; it is fixed per listener, so one instance always does the
     * same thing on every button it is attached to.
     */
    public final int action;
    /**
     * Its runtime type has to match what the branch for action casts it to, such as a
     * StoreLinkAction for 2 or a DialogTaskHost for 4.
     */
    public final Object payload;

    public ActionClickListener(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        Object payload = this.payload;
        switch (action) {
            case 2:
                DictionaryActivity dictionaryActivity = ((StoreLinkAction) payload).activity;
                try {
                    // The market: link carries the app's own package name. If starting the
                    // activity throws, finish is skipped and the dictionary screen stays open.
                    dictionaryActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + dictionaryActivity.getPackageName())));
                    dictionaryActivity.finish();
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 3:
                ((DialogTask) payload).owner.dismiss();
                return;
            case 4:
                // A fresh DialogTask is built on the host with step 1 and started. Nothing is
                // dismissed here, unlike codes 3 and 5.
                new DialogTask((DialogTaskHost) payload, 1).start();
                return;
            case 5:
                ((DialogTask) payload).owner.dismiss();
                return;
            case 11:
                ListPreferenceDialogFragment listPreferenceDialogFragment = (ListPreferenceDialogFragment) payload;
                // which is the index of the tapped entry in the list; it goes into h, and g is set
                // to -1 before the dialog closes.
                listPreferenceDialogFragment.h = which;
                listPreferenceDialogFragment.g = -1;
                dialog.dismiss();
                return;
            case 16:
                ((SettingsPromptTask) payload).owner.dismiss();
                return;
            case 17:
                ((SettingsPromptTask) payload).owner.dismiss();
                return;
            case 18:
                ((SettingsPromptTask) payload).owner.dismiss();
                return;
            case 21:
                ((PromptTask) payload).owner.dismiss();
                return;
            case 22:
                new PromptTask((PromptTaskHost) payload, 1).start();
                return;
            case 23:
                ((PromptTask) payload).owner.dismiss();
                return;
            case 24:
                ((OptionTask) payload).owner.dismiss();
                return;
            case 25:
                new OptionTask((OptionTaskHost) payload, 1).start();
                return;
            case 26:
                ((OptionTask) payload).owner.dismiss();
                return;
        }
    }
}
