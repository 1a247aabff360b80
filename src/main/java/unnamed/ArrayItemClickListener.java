/*
 * Dismisses the dialog, then hands the items, as a String array, together with position to
 * MeasurementBase.requestPermissions for the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;

public final class ArrayItemClickListener implements DialogInterface.OnClickListener {
    public final DictionaryActivity activity;
    public final ArrayList items;
    public final int position;

    public ArrayItemClickListener(DictionaryActivity activity, ArrayList items, int position) {
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ArrayList arrayList = this.items;
        // Every element of items must be a String, or toArray throws ArrayStoreException.
        MeasurementBase.requestPermissions(this.activity, (String[]) arrayList.toArray(new String[arrayList.size()]), this.position);
    }
}
