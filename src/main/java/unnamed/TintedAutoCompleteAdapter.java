/*
 * Supplies the dropdown rows of a MaterialAutoCompleteTextView and highlights the row whose text
 * equals the field's current text. updateTints builds a ripple tint and a per-state background
 * tint from the field's k and l values and caches them in fields. getView reads those cached tints
 * each time it builds a row, so changes to k or l show only after updateTints runs again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class TintedAutoCompleteAdapter extends ArrayAdapter {

    public final MaterialAutoCompleteTextView textView;
    public ColorStateList itemTint;
    public ColorStateList rippleTint;

    public TintedAutoCompleteAdapter(MaterialAutoCompleteTextView materialAutoCompleteTextView, @NonNull Context context, int resId, @NonNull String[] objects) {
        super(context, resId, objects);
        this.textView = materialAutoCompleteTextView;
        // Computed in the constructor so both tints are ready before the first getView call.
        updateTints();
    }

    public final void updateTints() {
        // Pressed rows take l's pressed color, and every other state gets 0, which is fully
        // transparent. Without l there is no ripple.
        this.rippleTint = textView.l != null ? new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]},
                new int[]{textView.l.getColorForState(new int[]{android.R.attr.state_pressed}, 0), 0}) : null;

        // States are matched in order: selected and not pressed, then hovered and not pressed,
        // then the empty set as the fallback, which uses k directly. The first two pass l's color
        // for that state, together with k, to ss.c. The result is null when k is 0 or l is
        // missing.
        this.itemTint =
                textView.k == 0 || textView.l == null ? null : new ColorStateList(
                        new int[][]{
                                new int[]{
                                        android.R.attr.state_selected, -android.R.attr.state_pressed,
                                },
                                new int[]{
                                        android.R.attr.state_hovered, -android.R.attr.state_pressed,
                                },
                                new int[0],
                        },
                        new int[]{
                                ss.c(
                                        textView.l.getColorForState(
                                                new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed},
                                                0),
                                        textView.k),
                                ss.c(
                                        textView.l.getColorForState(
                                                new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed},
                                                0),
                                        textView.k),
                                textView.k,
                        });
    }

    @NonNull
    @Override
    public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = this.textView.getText();
            Drawable background = null;
            // The match is exact and case-sensitive: with the field holding "apple", the row
            // "apple" is highlighted and "apply" is not. A k of 0 turns highlighting off.
            if (text.toString().contentEquals(textView.getText()) && this.textView.k != 0) {
                background = new ColorDrawable(this.textView.k);
                if (rippleTint != null) {
                    // A non-null rippleTint means l is set, and k is non-zero on this path, so
                    // itemTint is non-null as well.
                    background.setTintList(itemTint);
                    background =
                            new RippleDrawable(
                                    rippleTint,
                                    background,
                                    /* mask= */ null);
                }
            }
            // Non-matching rows get a null background, which clears any highlight left on a
            // recycled convertView.
            textView.setBackground(background);
        }
        return view;
    }
}
