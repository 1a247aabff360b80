/*
 * Broadcast receiver that snoozes one of two notifications by its action string: the hour actions
 * store an end time under KEY_NOTIFICATION_REMOVED_UNTIL and cancel notification 134, the day
 * actions store one under KEY_WOD_REMOVED_UNTIL and cancel 132, and both show a toast with the
 * hour count. Any other action does nothing.
 */
package com.eltefen.hi;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Locale;

import unnamed.AppUtils;
import unnamed.PrefsNames;
import unnamed.StringRes;

public class NotificationReceiver extends BroadcastReceiver {
	public static final int DEFAULT_ID = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			int id = DEFAULT_ID;
			// A null action throws on equals and is caught below.
			String action = intent.getAction();
			SharedPreferences prefs = PrefsNames.getPrefs(context);
			if (action.equals("3 hours") || action.equals("24 hours") || action.equals("48 hours")) {
				if( action.equals( "3 hours" )) id = 3;
				else if( action.equals( "24 hours" )) id = 24;
				else if( action.equals( "48 hours" )) id = 48;
				prefs.edit()
				.putLong( "KEY_NOTIFICATION_REMOVED_UNTIL", System.currentTimeMillis() + id * 3600000l )
				.commit();
				Toast.makeText( context, String.format( Locale.ENGLISH, context.getString( StringRes.message_notification_removed ), Integer.toString( id )), Toast.LENGTH_LONG ).show();
				((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(134);
			} else if (action.equals("1 day") || action.equals("2 days") || action.equals("3 days")) {
				// Here too id is the hour count used for the end time and the toast, e.g. "2 days"
				// gives 45 × 3,600,000 = 162,000,000 ms.
				if( action.equals( "1 day" )) id = 21;
				else if( action.equals( "2 days" )) id = 45;
				else if( action.equals( "3 days" )) id = 69;
				prefs.edit()
						.putLong("KEY_WOD_REMOVED_UNTIL", System.currentTimeMillis() + id * 3600000l)
						.commit();
				Toast.makeText(context, String.format(Locale.ENGLISH, context.getString(StringRes.message_notification_removed), Integer.toString(id)), Toast.LENGTH_LONG).show();
				((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
						.cancel(132);
			}
		} catch( Exception x ){
			AppUtils.getStackTrace( x );
		}
	}
}
