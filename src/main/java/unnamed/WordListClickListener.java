/*
 * Handles taps in a dictionary activity dialog, chosen by mode. Mode 0 dismisses the dialog and
 * asks for every permission in the list under request code 10002. Any other mode takes the tapped
 * row as a word, shows flipper child 0 and starts a FileTask on the activity's driveClient, with a
 * callback holding this listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;

public final class WordListClickListener implements android.content.DialogInterface.OnClickListener {
   public final int mode;
   public final DictionaryActivity activity;
   public final ArrayList words;

   public WordListClickListener(DictionaryActivity activity, ArrayList words, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
      this.words = words;
   }

   public final void onClick(DialogInterface dialog, int which) {
      int mode = this.mode;
      ArrayList words = this.words;
      DictionaryActivity activity = this.activity;
      switch (mode) {
         case 0:
            dialog.dismiss();
            // The list is copied into a String array of the same size, so every element must be a
            // String.
            MeasurementBase.requestPermissions(activity, (String[])words.toArray(new String[words.size()]), 10002);
            break;
         default:
            try {
               // which indexes into words; an out-of-range index or a non-String element jumps to
               // the outer catch, which switches to child 1.
               String word = (String)words.get(which);
               activity.mainViewFlipper.setDisplayedChild(0);
               RequestSource source = activity.driveClient;
               ClearClickListener callback = new ClearClickListener(14, this);

               try {
                  // A failure while creating or starting the task is only reported, and the
                  // flipper stays on child 0.
                  FileTask task = new FileTask(source, word, callback, 1);
                  task.execute();
               } catch (Exception e) {
                  AppUtils.getStackTrace(e);
               }
            } catch (Exception e) {
               activity.mainViewFlipper.setDisplayedChild(1);
               AppUtils.getStackTrace(e);
            }
      }
   }
}
