/*
 * Handles dialog button clicks and layout onClick attributes in one View.OnClickListener, with the
 * int action choosing the branch. Cases 0 to 3 first dismiss the AlertDialog held in source, then
 * change a list (plain words or table rows) and call notifyDataSetChanged on the host's adapter.
 * Failures in those cases go to AppUtils.getStackTrace and are not rethrown. The default branch
 * finds a public method by name on the view's context chain, then caches that method in payload
 * and its context in host.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.eltefen.hi.DictionaryActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

// Members of DialogActionListener moved out of the build. Cases 0-3 are the buttons of the
// add/edit-word dialogs of WordDialogs, a class missing from the tree that nothing creates (they
// also need WordTable, Texts and DictionaryActivity.getMeaning, which do not exist); case 4 is
// appcompat's android:onClick resolver. DialogActionListener.java keeps the dictionary screen's
// dialog buttons (DictionaryActivity, modes 0-10).
public final class DialogActionListener implements View.OnClickListener {
   /**
    * Values 0 to 3 pick a dialog branch. The View constructor sets 4, which reaches the default
    * branch, as does any other value.
    */
   public final int action;
   public final KeyEvent.Callback source;
   public final Object argument;
   /**
    * host and payload are not final because the default branch fills them on the first click.
    */
   public Object host;
   public Object payload;

   public DialogActionListener(WordDialogs dialogs, AlertDialog dialog, Object payload, Object argument, int action) {
      this.action = action;
      this.host = dialogs;
      this.source = dialog;
      this.payload = payload;
      this.argument = argument;
   }

   /**
    * Differs from the first constructor only in parameter order and the List type of payload. Case
    * 2 reads payload as the word list.
    */
   public DialogActionListener(WordDialogs dialogs, AlertDialog dialog, Object argument, List payload, int action) {
      this.action = action;
      this.host = dialogs;
      this.source = dialog;
      this.argument = argument;
      this.payload = payload;
   }

   /**
    * host and payload start null, so the first click runs the context lookup.
    */
   public DialogActionListener(View view, String methodName) {
      this.action = 4;
      this.source = view;
      this.argument = methodName;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      Object argument = this.argument;
      KeyEvent.Callback source = this.source;
      switch (action) {
         // Dismiss comes first, so the dialog closes even when a later step throws. List.remove
         // uses equals, so only an entry that matches the upper-cased argument exactly is removed.
         case 0:
            try {
               ((Dialog) source).dismiss();
               ((List) this.payload).remove(((String) argument).toUpperCase());
               ((WordDialogs) this.host).adapter.notifyDataSetChanged();
            } catch (Exception e) {
               AppUtils.getStackTrace(e);
            }
            return;
         case 1: {
            WordDialogs dialogs = (WordDialogs) this.host;
            Context context = dialogs.context;
            DictionaryActivity activity = dialogs.activity;
            try {
               ((Dialog) source).dismiss();
               AppUtils.hideKeyboard(activity);
               String word = ((AppCompatEditText) this.payload).getText().toString();
               // An empty entry shows the empty-word message and adds nothing.
               if (!word.isEmpty()) {
                  ArrayList rows = ((WordTable) argument).rows;
                  for (int i = 0; i < rows.size(); i++) {
                     List row = (List) rows.get(i);
                     // Only the first column is compared, ignoring case, and empty rows are
                     // skipped. Example: typing "apple" when a row starts with "Apple" shows the
                     // already-exists message and returns.
                     if (!row.isEmpty() && word.equalsIgnoreCase((String) row.get(0))) {
                        AppUtils.showMessage(activity, context.getString(StringIds.message_aleray_exists));
                        return;
                     }
                  }
                  // A new row holds two columns, the typed word and the meaning looked up for it.
                  ArrayList newRow = new ArrayList<>();
                  newRow.add(word);
                  newRow.add(activity.getMeaning(word));
                  rows.add(newRow);
                  dialogs.adapter.notifyDataSetChanged();
                  return;
               }
               AppUtils.showMessage(activity, context.getString(StringIds.message_empty_word));
            } catch (Exception e) {
               AppUtils.getStackTrace(e);
            }
            return;
         }
         case 2: {
            List words = (List) this.payload;
            WordDialogs dialogs = (WordDialogs) this.host;
            Context context = dialogs.context;
            DictionaryActivity activity = dialogs.activity;
            try {
               ((Dialog) source).dismiss();
               AppUtils.hideKeyboard(activity);
               // The word is upper-cased before both the duplicate check and the add, so the list
               // stores it upper-cased.
               String word = ((AppCompatEditText) argument).getText().toString().toUpperCase();
               if (!word.isEmpty()) {
                  // Positions 0 and 1 are not compared, so a word equal to one of them is still
                  // added.
                  for (int i = 2; i < words.size(); i++) {
                     if (word.equalsIgnoreCase((String) words.get(i))) {
                        AppUtils.showMessage(activity, context.getString(StringIds.message_aleray_exists));
                        return;
                     }
                  }
                  words.add(word);
                  dialogs.adapter.notifyDataSetChanged();
                  return;
               }
               AppUtils.showMessage(activity, context.getString(StringIds.message_empty_word));
            } catch (Exception e) {
               AppUtils.getStackTrace(e);
            }
            return;
         }
         case 3:
            try {
               ((Dialog) source).dismiss();
               ((WordTable) argument).rows.remove((List) this.payload);
               ((WordDialogs) this.host).adapter.notifyDataSetChanged();
            } catch (Exception e) {
               AppUtils.getStackTrace(e);
            }
            return;
         default: {
            // Resolves the android:onClick handler along the view's context chain
            View target = (View) source;
            Method method = (Method) this.payload;
            lookup: {
               // After one successful lookup the cached method is reused, and later clicks skip
               // the search.
               if (method == null) {
                  Context context = target.getContext();
                  String methodName = (String) argument;
                  while (context != null) {
                     try {
                        // Restricted contexts are skipped without calling getMethod.
                        if (!context.isRestricted()) {
                           // getMethod sees only public methods, inherited ones included, that
                           // take exactly one View.
                           method = context.getClass().getMethod(methodName, View.class);
                           if (method != null) {
                              this.payload = method;
                              this.host = context;
                              break lookup;
                           }
                        }
                     } catch (NoSuchMethodException ignored) {
                     }
                     if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                     }
                     context = null;
                  }
                  // An id of -1 means the view has no id, so the message leaves the id part out.
                  int id = target.getId();
                  String idText = id == -1 ? ""
                        : " with id '" + target.getContext().getResources().getResourceEntryName(id) + "'";
                  throw new IllegalStateException(Texts.builderOf("Could not find method ", methodName,
                        "(View) in a parent or ancestor Context for android:onClick attribute defined on view ")
                        .append(target.getClass()).append(idText).toString());
               }
            }
            try {
               // The method runs on the context where it was found, with the clicked view as its
               // argument.
               method.invoke((Context) this.host, view);
               return;
            } catch (IllegalAccessException e) {
               throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
            } catch (InvocationTargetException e) {
               throw new IllegalStateException("Could not execute method for android:onClick", e);
            }
         }
      }
   }
}
