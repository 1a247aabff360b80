/*
 * When the AutoCompleteTextView dropdown closes, this flags the owning DropdownController as
 * dismissed, records when that happened, and calls updateState(false).
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownController owner;

    public DropdownDismissListener(DropdownController dropdownController) {
        this.owner = dropdownController;
    }

    @Override
    public final void onDismiss() {
        DropdownController dropdownController = this.owner;
        dropdownController.dismissed = true;
        // uptimeMillis is monotonic, so wall-clock changes cannot distort later comparisons
        // against this time.
        dropdownController.lastDismissTime = SystemClock.uptimeMillis();
        dropdownController.updateState(false);
    }
}
