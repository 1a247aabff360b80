package unnamed;

import android.widget.ViewAnimator;

/** View helper: shows one child of a ViewAnimator (ViewFlipper) unless it is shown already. */
public final class LongArrayHolder {

	public static void showChild( ViewAnimator animator, int index ) {
		if ( animator.getDisplayedChild() != index ) {
			animator.setDisplayedChild( index );
		}
	}
}
