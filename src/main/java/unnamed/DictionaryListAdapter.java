/*
 * Lists every activity that accepts a plain-text ACTION_SEND, each shown as its app label in a
 * one-line row. The static targets() query is shared with DictionaryItemClickListener, which maps
 * a tapped position back to its ResolveInfo.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltefen.hi.DictionaryActivity;

import java.util.List;

/**
 * The apps that can take the text (ACTION_SEND, text/plain), by label, for showDictionaryList.
 */
public final class DictionaryListAdapter extends ArrayAdapter<ResolveInfo> {
	public final PackageManager packageManager;

	public DictionaryListAdapter( DictionaryActivity activity, String text, String filePath ) {
		// targets() is static so it can run inside the super call, which Java requires before
		// packageManager is assigned.
		super( activity, android.R.layout.simple_list_item_1, targets( activity ) );
		packageManager = activity.getPackageManager();
	}

	public static List<ResolveInfo> targets( DictionaryActivity activity ) {
		Intent intent = new Intent( Intent.ACTION_SEND );
		intent.setType( "text/plain" );
		// Flags 0 adds no match filtering; with no matching app the list, and so the adapter, is
		// empty.
		return activity.getPackageManager().queryIntentActivities( intent, 0 );
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		// The base row would show ResolveInfo.toString(); the cast holds because
		// simple_list_item_1 is a single TextView, whose text is replaced with the app label.
		TextView view = (TextView) super.getView( position, convertView, parent );
		view.setText( getItem( position ).loadLabel( packageManager ) );
		return view;
	}
}
