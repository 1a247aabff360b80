/*
 * Runs as a WorkManager job that first performs the shared startup chores and then, when the
 * network is up and more than a week has passed since the stored KEY_LAST_UPDATE_TIME, starts a
 * BackgroundTask. runStartupTasks is static and synchronized on the class, so other callers can
 * run the same chores without overlapping. Each of its four chores sits in its own try block, so
 * one failing does not stop the rest. detectCountry is a separate helper that turns the network
 * country, or failing that the package suffix, into a country code.
 */
package com.eltefen.hi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.Constants;
import unnamed.PrefsNames;

public class BackgroundWorker extends Worker {
  
  public BackgroundWorker( @NonNull Context context, @NonNull WorkerParameters params ){
    super( context, params );
    try{
      // The returned preferences are discarded; any exception goes to AppUtils.getStackTrace and
      // is swallowed, so construction still completes.
      context.getSharedPreferences( PrefsNames.getPrefsName( context ), Context.MODE_PRIVATE );
    } catch( Exception x ){
      AppUtils.getStackTrace( x );
    }
  }
  
  /**
   * Tries the network country first. If that throws or is empty, the last package-name segment is used as a
   * language code: "com.eltefen.hi" gives "hi", then "IN".
   */
  public static String detectCountry( Context ctx ){
    String country = null;
    try{
      TelephonyManager tm = (TelephonyManager) ctx.getSystemService( Context.TELEPHONY_SERVICE );
      country = tm.getNetworkCountryIso();
    } catch( Exception e ){
      AppUtils.getStackTrace( e );
    }
    // An empty ISO string counts as unknown, and a missing TelephonyManager throws inside the try,
    // so both fall through to the package-name lookup.
    if( country != null && !country.isEmpty() ) return country;
    
    try{
      String pkg = ctx.getPackageName();
      // With no dot, lastIndexOf gives -1 and the +1 makes it 0, so the whole package name is
      // matched against the cases.
      String langPart = pkg.substring( pkg.lastIndexOf( "." ) + 1 );
      
      switch( langPart ){
        case "tl":
        case "ceb":
          return "PH";
        case "my":
          return "MM";
        case "bn":
          return "BD";
        case "ko":
          return "KR";
        case "ru":
          return "RU";
        case "ja":
          return "JP";
        case "hi":
        case "mr":
        case "gu":
        case "ta":
        case "kn":
          return "IN";
        case "ar":
          return "SA";
        case "fr":
          return "FR";
        case "de":
          return "DE";
        case "es":
          return "ES";
        case "it":
          return "IT";
        case "tr":
          return "TR";
        case "ms":
          return "MY";
        case "fa":
          return "IR";
        case "ur":
          return "PK";
        case "th":
          return "TH";
        case "en":
          return "US";
        case "sw":
          return "TZ";
        case "yo":
        case "ig":
        case "ha":
          return "NG";
        case "af":
          return "ZA";
        case "mn":
          return "MN";
        case "km":
          return "KH";
        case "el":
          return "GR";
        case "zh":
          return "CN";
        case "bs":
          return "BA";
        case "so":
          return "SO";
        case "ne":
          return "NP";
      }
    } catch( Exception e ){
      AppUtils.getStackTrace( e );
    }
    
    // Reached for any unlisted suffix or after an exception, so callers must accept null.
    return null;
  }
  
  public static synchronized void runStartupTasks( Context ctx ){
    SharedPreferences prefs = PrefsNames.getPrefs( ctx );
    try{
      AppUtils.updateStatusBarNotification( ctx, false );
    } catch( Exception e ){
      AppUtils.getStackTrace( e );
    }
    try{
      AppUtils.scheduleNotificationRefresh( ctx );
    } catch( Exception e ){
      AppUtils.getStackTrace( e );
    }
    try{
      String KEY_LAST_WORD_OF_THE_DAY_TIME = "KEY_LAST_WORD_OF_THE_DAY_TIME";
      
      // The default 0 means a first run compares now against the epoch.
      long lastShowTime = prefs.getLong( KEY_LAST_WORD_OF_THE_DAY_TIME, 0 );
      long now          = System.currentTimeMillis();
      
      if( AppUtils.isWordOfTheDayDue( prefs, lastShowTime, now ) ){
        // The stamp is committed synchronously before the notification is shown, so a failure
        // while showing it still counts as shown until the next due time.
        prefs.edit().putLong( KEY_LAST_WORD_OF_THE_DAY_TIME, now ).commit();
        AppUtils.showWordOfTheDayNotification( ctx );
      }
    } catch( Exception e ){
      AppUtils.getStackTrace( e );
    }
    try{
      boolean showIcon = false;
      try{
        showIcon = prefs.getBoolean( "KEY_SHOW_ICON_ON_OTHER_APPS", Constants.showIconOnOtherAppsDefault );
      } catch( Exception e ){
        AppUtils.getStackTrace( e );
      }
      if( showIcon && !AppUtils.isOverlayPermissionMissing( ctx )){
        try{
          ActivityManager.RunningAppProcessInfo ra = new ActivityManager.RunningAppProcessInfo();
          // getMyMemoryState fills in this process's importance, where smaller values mean more
          // visible. The return below leaves runStartupTasks, and it skips nothing else only
          // because this is the last chore.
          ActivityManager.getMyMemoryState( ra );
          // nothing to start while the app itself is in the foreground
          if( ra.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND )
            return;
        } catch( Exception e ){
          //silent
        }
        // Starts the overlay service only when it is not already running, so repeated runs do not
        // issue duplicate start requests.
        if( !AppUtils.isFloatingServiceRunning( ctx ))
          ctx.startService( new Intent( ctx, FloatingViewAndClipboardService.class ));
      }
    } catch( Exception e ){
      AppUtils.getStackTrace( e );
    }
  }
  
  @NonNull
  @Override
  public final Result doWork(){
    Context context = getApplicationContext();
    
    runStartupTasks( context );
    
    try{
      SharedPreferences prefs = context.getSharedPreferences( PrefsNames.getPrefsName( context ), Context.MODE_PRIVATE );
      // Without a network the update check is skipped; the startup chores above have already run.
      if( !AppUtils.isNetworkAvailable( context ))
        return Result.success();
      
      long    lastUpdate     = prefs.getLong( "KEY_LAST_UPDATE_TIME", 0L );
      long    now            = System.currentTimeMillis();
      // 7 × 24 × 3,600,000 = 604,800,000 fits in an int, so the int multiplication does not
      // overflow before the cast.
      long    WEEK_IN_MILLIS = (long) (7 * 24 * 3600000);
      // With the default 0 for a missing stamp, the first run with a network always starts the
      // task.
      if( now - lastUpdate > WEEK_IN_MILLIS )
        new BackgroundTask( context, prefs ).execute();
    } catch( Exception e ){
      AppUtils.getStackTrace( e );
    }
    
    return Result.success();
  }
  
}
