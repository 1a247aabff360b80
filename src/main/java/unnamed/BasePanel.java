package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.eltefen.hi.DictionaryActivity;

/**
 * One screen of a tab, kept on its HostActivity's stack. The decompiled subclasses reach the
 * owning activity, the root view and each lifecycle slot under several names; all are declared here.
 */
public abstract class BasePanel {
	public final HostActivity tabHost;
	public DictionaryActivity activity, hostActivity, dictionaryActivity, mainActivity, owner, host;
	public Context context;
	public View rootView, root, view;

	public BasePanel( HostActivity tabHost, int layoutResId ) {
		this.tabHost = tabHost;
		activity = hostActivity = dictionaryActivity = mainActivity = owner = host = tabHost.activity;
		context = activity;
		rootView = root = view = tabHost.inflater.inflate( layoutResId, tabHost.container, false );
	}

	// Read live: after the activity is released its prefs are null.
	public SharedPreferences getPrefs() {
		return activity.prefs;
	}

	public SharedPreferences getPreferences() {
		return activity.prefs;
	}

	public SharedPreferences prefs() {
		return activity.prefs;
	}

	public View findView( int id ) {
		return rootView.findViewById( id );
	}

	public String getString( int resId ) {
		return activity.getString( resId );
	}

	/** Puts the panel on top of this tab and shows it. */
	public void showPanel( BasePanel next ) {
		tabHost.pushPanel( next );
		next.onTabShown();
	}

	/** Closes this panel: the one below it is shown again. */
	public void dismiss() {
		tabHost.popPanel();
	}

	/** Called once the quiz score is saved: the quiz is closed. */
	public void refreshView() {
		dismiss();
	}

	/** Back pressed; true when the panel used it. */
	public boolean handleBackPressed() {
		return handleBack() || onConfirm() || hideKeyboardIfShown();
	}

	public boolean handleBack() {
		return false;
	}

	public boolean onConfirm() {
		return false;
	}

	public boolean hideKeyboardIfShown() {
		return false;
	}

	/** The panel became visible: its tab was shown or the panel above it was closed. */
	public void onTabShown() {
		onPanelShown();
		onResume();
		onResumeAction();
		onFinish();
		exit();
		onAttached();
		launchActivity();
		onDestroy();
	}

	public void onPanelShown() {
	}

	public void onResume() {
	}

	public void onResumeAction() {
	}

	public void onFinish() {
	}

	public void exit() {
	}

	public void onAttached() {
	}

	public void launchActivity() {
	}

	public void onDestroy() {
	}

	/** The panel left its tab's stack. */
	public void onPanelRemoved() {
		onPanelHidden();
		onPause();
		unlockOrientation();
	}

	public void onPanelHidden() {
	}

	public void onPause() {
	}

	public void unlockOrientation() {
	}

	/** A preference changed (key). */
	public void onPreferenceChanged( String key ) {
	}

	public void onBroadcast( String action, String value ) {
	}
}
