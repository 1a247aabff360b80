/*
 * Turns a press on one of the dictionary activity's dialogs into a single follow-up step, chosen
 * by the action code fixed at construction. The dialog is always dismissed first. Codes with no
 * case, such as 1, do nothing else. Any exception from the chosen step is passed to
 * AppUtils.getStackTrace and not rethrown, so a failing intent or preference write does not escape
 * the click handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.eltefen.hi.DictionaryActivity;

/**
 * Buttons of the dictionary screen's dialogs. 0 cancel on the notification rationale: the restore
 * goes on without asking again; 1 OK on the ad notice; 2 rate now; 3 already rated; 4 install the
 * other app; 5 app settings; 6 autostart settings; 7 network settings; 8 e-mail feedback; 9 FAQ;
 * 10 update required: store page, then exit.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
   public final int action;
   public Object host;

   public DialogActionListener(DictionaryActivity activity, int action) {
      this.action = action;
      this.host = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      DictionaryActivity activity = (DictionaryActivity) this.host;
      try {
         // Dismissing before the switch closes the dialog even when the chosen step throws or has
         // no case.
         dialog.dismiss();
         switch (action) {
            case 0:
               for (String permission : DictionaryActivity.notificationPermissions) {
                  // The counts are updated before checkPermissionsAndRestore runs, so that call
                  // already sees every notification permission at "2".
                  activity.permissionRequestCounts.put(permission, "2");
               }
               activity.checkPermissionsAndRestore();
               return;
            case 2:
               // commit writes synchronously, so the disabled rating flag is stored before the
               // store listing opens.
               activity.prefs.edit().putBoolean("KEY_RATING_ENABLED", false).commit();
               activity.openPlayStoreListing(activity.getPackageName());
               return;
            case 3:
               activity.prefs.edit().putBoolean("KEY_RATING_ENABLED", false).commit();
               return;
            case 4:
               activity.openPlayStoreListing("com.innovative.vocabmaster");
               return;
            case 5:
               activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                     Uri.parse("package:" + activity.getPackageName())));
               return;
            case 6:
               // When no autostart component is found, no intent is started and the press only
               // closes the dialog.
               if (AppUtils.getAutoStartComponent() != null) {
                  activity.startActivity(new Intent().setComponent(AppUtils.getAutoStartComponent()));
               }
               return;
            case 7:
               activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
               return;
            case 8:
               activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                     .putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringRes.language_name)));
               return;
            case 9:
               activity.openFaq();
               return;
            case 10:
               activity.openPlayStoreListing(activity.getPackageName());
               activity.exitActivity();
               return;
            default:
         }
      } catch (Exception e) {
         // Any failure from the steps above ends here and is only reported, so the click never
         // throws.
         AppUtils.getStackTrace(e);
      }
   }
}
