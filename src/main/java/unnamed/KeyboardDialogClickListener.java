package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Buttons of the "choose a keyboard" dialog: 0 (positive) keeps the choice and stops asking,
 * 1 (negative) uses the choice this time only.
 */
public final class KeyboardDialogClickListener implements View.OnClickListener {
	public final WordDetailsView view;
	public final AlertDialog dialog;
	public final RadioGroup group;
	public final int kind;

	public KeyboardDialogClickListener( WordDetailsView view, AlertDialog dialog, RadioGroup group, int kind ) {
		this.view = view;
		this.dialog = dialog;
		this.group = group;
		this.kind = kind;
	}

	@Override
	public void onClick( View v ) {
		view.onKeyboardChosen( dialog, group, kind == 0 );
	}
}
