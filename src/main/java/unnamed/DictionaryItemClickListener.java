/*
 * Sends the stored text to one chosen share-target app when its entry is tapped. It queries the
 * same ACTION_SEND text/plain targets again and uses the tapped position to pick one. Any failure
 * is passed to AppUtils.getStackTrace, so the click never throws.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.eltefen.hi.DictionaryActivity;

import java.util.List;

/**
 * Sends the text to the app picked in showDictionaryList (same order as DictionaryListAdapter).
 */
public final class DictionaryItemClickListener implements DialogInterface.OnClickListener {
	public final DictionaryActivity activity;
	public final String text;

	public DictionaryItemClickListener( DictionaryActivity activity, String text, String filePath ) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		try {
			List<ResolveInfo> targets = DictionaryListAdapter.targets( activity );
			// which is the tapped row; if the re-queried list is shorter than that, get throws and
			// the catch below absorbs it.
			ResolveInfo info = targets.get( which );
			Intent intent = new Intent( Intent.ACTION_SEND );
			intent.setType( "text/plain" );
			intent.putExtra( Intent.EXTRA_TEXT, text );
			// Naming the package and activity makes the intent explicit, so it goes straight to
			// that app with no system chooser.
			intent.setClassName( info.activityInfo.packageName, info.activityInfo.name );
			activity.startActivity( intent );
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}
}
