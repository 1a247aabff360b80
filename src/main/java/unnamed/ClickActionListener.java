/*
 * Handles clicks on a group row of an expandable word list, with the action fixed by the mode
 * given at construction. Mode 0 builds a themed dialog for entering another meaning for the
 * group's label and wires its two buttons to listeners that share the adapter and the dialog.
 * Every other mode expands or collapses the group in the adapter's list view. The group, activity
 * and list are read from the holder's adapter when the click happens, so the stored index must
 * still be valid for adapter.items at that moment.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.eltefen.hi.DictionaryActivity;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Mode 0 opens the add-meaning dialog; every other value toggles the group's expansion.
     */
    public final int mode;
    public final GroupViewHolder parent;
    /**
     * Used both as an index into adapter.items and as the expandable list's group position.
     */
    public final int index;

    public ClickActionListener(GroupViewHolder viewHolder, int i, int i2) {
        this.mode = i2;
        this.parent = viewHolder;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.mode;
        int groupPosition = this.index;
        GroupViewHolder viewHolder = this.parent;
        switch (i2) {
            case 0:
                WordGroupAdapter adapter = viewHolder.adapter;
                final WordGroup group = (WordGroup) adapter.items.get(groupPosition);
                final DictionaryActivity activity = adapter.activity;
                try {
                    View dialogView = AppUtils.inflateLayout(activity, LayoutIds.dialog_add_other_word);
                    // This single light/dark check decides every colour choice below: the
                    // background tint, the text colour, the edit-field tint and the hint colour.
                    boolean isLight = ThemeUtils.isLightTheme(activity, activity.themeSetting);
                    dialogView.findViewById(ViewIds.layout_main).setBackground(DrawableFactory.getTintedDrawable(activity, DrawableIds.bg_rounded_corners_light, isLight ? ColorIds.alert_background_light : ColorIds.alert_background_dark));
                    int primaryTextColor = ColorUtils.getColor(activity, isLight ? ColorIds.edit_text_color_light_bg : ColorIds.edit_text_color_dark_bg);
                    AlertDialog dialog2 = AppUtils.createDialog(activity, dialogView);
                    final Button positiveButton = (Button) dialogView.findViewById(ViewIds.button_positive);
                    final Button negativeButton = (Button) dialogView.findViewById(ViewIds.button_negative);
                    final TextView ipaText = (TextView) dialogView.findViewById(ViewIds.tv_ps);
                    final AppCompatEditText otherTranslationsEdit = (AppCompatEditText) dialogView.findViewById(ViewIds.et_other_words);
                    ipaText.setText(group.label);
                    String languageName = adapter.context.getString(StringRes.language_name);
                    // Builds the hint as "Other " + language name + " meaning". For example, a
                    // language name of X gives "Other X meaning".
                    StringBuilder sb = new StringBuilder("Other ");
                    sb.append(languageName);
                    sb.append(" meaning");
                    otherTranslationsEdit.setHint(sb.toString());
                    ipaText.setTextColor(primaryTextColor);
                    otherTranslationsEdit.setTextColor(primaryTextColor);
                    otherTranslationsEdit.setBackground(DrawableFactory.getTintedDrawable(activity, DrawableIds.edittext_rounded_corners, isLight ? ColorIds.light1_toggle_button : ColorIds.dark1_toggle_button));
                    otherTranslationsEdit.setHintTextColor(ColorUtils.getColor(activity, isLight ? ColorIds.edit_hints_color_light_bg : ColorIds.edit_hints_color_dark_bg));
                    // The save listener receives the dialog, the edit field and the group, which
                    // gives it the typed text and the target group. The trailing 1 and 0 are
                    // passed to the listeners' own constructors.
                    positiveButton.setOnClickListener(new SaveWordListener(adapter, dialog2, otherTranslationsEdit, group, 1));
                    negativeButton.setOnClickListener(new DismissDialogListener(adapter, dialog2, 0));
                    dialog2.show();
                } catch (Exception e) {
                    // Any failure while inflating, styling or showing is handed to getStackTrace
                    // and otherwise ignored, so the click may end with no dialog.
                    AppUtils.getStackTrace(e);
                }
                break;
            default:
                WordGroupAdapter groupAdapter = viewHolder.adapter;
                // Uses the list's current state, so repeated clicks alternate between expand and
                // collapse.
                if (groupAdapter.listView.isGroupExpanded(groupPosition)) {
                    groupAdapter.listView.collapseGroup(groupPosition);
                } else {
                    groupAdapter.listView.expandGroup(groupPosition);
                }
                break;
        }
    }
}
