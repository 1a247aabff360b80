package unnamed;

import android.view.LayoutInflater;
import android.widget.ViewAnimator;

import com.eltefen.hi.DictionaryActivity;

import java.util.Stack;

/**
 * One tab of DictionaryActivity: a stack of panels shown in the tab's ViewAnimator, the top one
 * displayed. The constructor builds the tab's root panel.
 */
public final class HostActivity {
	public final DictionaryActivity activity;
	public final LayoutInflater inflater;
	public final ViewAnimator container;
	public final int index;
	public final Stack<BasePanel> stack = new Stack<>();

	public HostActivity( DictionaryActivity activity, LayoutInflater inflater, ViewAnimator container, int index ) {
		this.activity = activity;
		this.inflater = inflater;
		this.container = container;
		this.index = index;
		BasePanel panel;
		switch ( index ) {
			case 0:
				panel = new WordDetailsView( this );
				break;
			case 1:
				panel = new DictionaryMenuController( this, 0 );
				break;
			case 2:
				panel = new DictionaryMenuController( this, 2 );
				break;
			case 3:
				panel = new DictionaryMenuController( this, 1 );
				break;
			case 4:
				panel = new SettingsPanel( this );
				break;
			default:
				panel = new AddWordDialog( this );
				break;
		}
		pushPanel( panel );
	}

	public final void pushPanel( BasePanel panel ) {
		stack.push( panel );
		container.addView( panel.rootView );
		container.setDisplayedChild( container.getChildCount() - 1 );
	}

	/** Removes the top panel and shows the one below it, if any. */
	public final void popPanel() {
		if ( stack.isEmpty() ) {
			return;
		}
		BasePanel top = stack.pop();
		top.onPanelRemoved();
		container.removeView( top.rootView );
		if ( !stack.isEmpty() ) {
			container.setDisplayedChild( container.indexOfChild( stack.peek().rootView ) );
			stack.peek().onTabShown();
		}
	}

	public final void release() {
		while ( !stack.isEmpty() ) {
			stack.pop().onPanelRemoved();
		}
		container.removeAllViews();
	}
}
