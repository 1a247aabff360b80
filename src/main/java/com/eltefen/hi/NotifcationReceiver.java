/*
 * Snoozes one of two notifications when a matching broadcast arrives. The intent's action is
 * checked against six fixed strings, and a deadline in epoch milliseconds is stored in the default
 * shared preferences. A toast then shows the hour count, and the notification is cancelled. The
 * first three actions write KEY_NOTIFICATION_REMOVED_UNTIL and cancel id 134; the other three
 * write KEY_WOD_REMOVED_UNTIL and cancel id 132. Any other action changes nothing.
 */
package com.eltefen.hi;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.zalnotor.utils.Utils;

import java.util.Locale;

public class NotifcationReceiver extends BroadcastReceiver
{
    /**
     * These strings are only compared by equality with the intent action; their text is never
     * parsed, so the hour count comes from the branches below.
     */
    public static String ACTION_1 = "3 hours";
    public static String ACTION_2 = "24 hours";
    public static String ACTION_3 = "48 hours";
    public static String ACTION_4 = "1 day";
    public static String ACTION_5 = "2 days";
    public static String ACTION_6 = "3 days";

    @Override
    public void onReceive ( Context context, Intent intent )
    {
        try
        {
            // A null action makes the first equals call throw, which the catch at the end hands to
            // Utils.show.
            String action = intent.getAction();

            SharedPreferences         sharedPreferences = PreferenceManager.getDefaultSharedPreferences( context );
            SharedPreferences.Editor  editor            = sharedPreferences.edit();

            if ( action.equals( ACTION_1 ) || action.equals( ACTION_2 ) || action.equals( ACTION_3 ) )
            {
                int duration = 0;

                // Maps ACTION_1, ACTION_2 and ACTION_3 to 3, 24 and 48 hours.
                if ( action.equals( ACTION_1 ) )
                    duration = 3;
                else if ( action.equals( ACTION_2 ) )
                    duration = 24;
                else if ( action.equals( ACTION_3 ) )
                    duration = 48;

                long currentTime = System.currentTimeMillis ();
                // For 3 hours, 3600 * 1000 * 3 = 10,800,000 ms is added to now; int math stays in
                // range up to the largest value here, 69 hours (248,400,000).
                editor.putLong( "KEY_NOTIFICATION_REMOVED_UNTIL", currentTime + 3600 * 1000 * duration ).commit();

                Toast.makeText ( context, String.format( Locale.ENGLISH, context.getString( R.string.message_notification_removed), Integer.toString( duration ) ), Toast.LENGTH_LONG ).show ();

                NotificationManager notificationManager = ( NotificationManager ) context.getSystemService ( Context.NOTIFICATION_SERVICE );

                notificationManager.cancel( 134 );
            }
            else if ( action.equals( ACTION_4 ) || action.equals( ACTION_5 ) || action.equals( ACTION_6 ) )
            {
                int duration = 0;

                // Maps ACTION_4, ACTION_5 and ACTION_6 to 21, 45 and 69 hours.
                if ( action.equals( ACTION_4 ) )
                    duration = 21;
                else if ( action.equals( ACTION_5 ) )
                    duration = 45;
                else if ( action.equals( ACTION_6 ) )
                    duration = 69;

                long currentTime = System.currentTimeMillis ();
                editor.putLong( "KEY_WOD_REMOVED_UNTIL", currentTime + 3600 * 1000 * duration ).commit();

                Toast.makeText ( context, String.format( Locale.ENGLISH, context.getString( R.string.message_notification_removed), Integer.toString( duration ) ), Toast.LENGTH_LONG ).show ();

                NotificationManager notificationManager = ( NotificationManager ) context.getSystemService ( Context.NOTIFICATION_SERVICE );

                notificationManager.cancel( 132 );
            }
        }
        catch ( Exception e ) { Utils.show( e ); }
    }
}
