/*
 * Service that shows a draggable floating icon above other apps and, below API 31, watches the
 * clipboard. onCreate inflates the widget, restores its position from FVS_X and FVS_Y, adds it to
 * the window manager and passes the same layout params to FloatingTouchListener. It also registers
 * the service as a preference listener so opacity and size changes restyle the icon while it is
 * shown. handleCopiedText turns small difference values into a popup or dictionary launch, and
 * onDestroy undoes the window, preference and clipboard registrations.
 */
package com.eltefen.hi;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.io.File;

import unnamed.AppUtils;
import unnamed.ClipboardChangeListener;
import unnamed.FloatingTouchListener;
import unnamed.LayoutIds;
import unnamed.PrefsNames;
import unnamed.TaggedRunnable;
import unnamed.ViewIds;

public class FloatingViewAndClipboardService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener {
  public View                 floatingView, collapseView, iconView;
  public WindowManager        windowManager;
  public ClipboardChangeListener clipListener;
  public SharedPreferences    prefs;
  
  @Override
  public File getDatabasePath( String dbPath ){
    // Delegates to the Application, so any database-path override there also applies to databases
    // opened from this service.
    return getApplication().getDatabasePath( dbPath );
  }
  
  @Override
  public IBinder onBind( Intent intent ){ return null; }
  
  @Override
  public void onCreate(){
    try{
      super.onCreate();
      // Inflated without a parent; the window layout params below set its size.
      floatingView = LayoutInflater.from( FloatingViewAndClipboardService.this ).inflate( LayoutIds.layout_floating_widget, null );
      prefs = getSharedPreferences( PrefsNames.getPrefsName( this ), Context.MODE_PRIVATE );

      // Add floating view on windows screen
      final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
              WindowManager.LayoutParams.WRAP_CONTENT,
              WindowManager.LayoutParams.WRAP_CONTENT, android.os.Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
              WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT );
      // x is measured from the start edge and y from the vertical centre, so the defaults 20 and 0
      // put the icon 20 px in at mid-height.
      params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
      params.x = prefs.getInt( "FVS_X", 20 );
      params.y = prefs.getInt( "FVS_Y", 0 );
      windowManager = (WindowManager) getSystemService( Context.WINDOW_SERVICE );
      // If adding the overlay throws, the rest of onCreate is skipped and the exception only goes
      // to getStackTrace.
      windowManager.addView( floatingView, params );
      collapseView = floatingView.findViewById( ViewIds.collapse_view );
      iconView = floatingView.findViewById( ViewIds.iv_collapse );
      android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
      AppUtils.applyFloatingIconStyle( iconView, prefs, dm.density );
      // Registered only after iconView is set, since the callback restyles it.
      prefs.registerOnSharedPreferenceChangeListener( this );
      collapseView.postDelayed( new TaggedRunnable( 12, FloatingViewAndClipboardService.this ), 500 );
      // The listener gets the same params instance that was added, so it can move the window by
      // changing it.
      floatingView.findViewById( ViewIds.root_container ).setOnTouchListener( new FloatingTouchListener( this, params ));

      // Listen for clipboard changes below Android 12
      if( (clipListener == null) && (android.os.Build.VERSION.SDK_INT < 31) ){
        ClipboardManager clipboard = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE );
        clipboard.addPrimaryClipChangedListener( clipListener = new ClipboardChangeListener( this, clipboard ));
      }
    } catch( Exception ex ){
      AppUtils.getStackTrace( ex );
    }
  }
  
  /**
   * Acts only when both differences are under 20; otherwise nothing happens. E.g. (5, 3, 300) with
   * the copy scanner on opens PopupActivity, while (5, 3, 800) opens DictionaryActivity with the
   * clipboard action set.
   */
  public final void handleCopiedText( int differenceX, int differenceY, int stayTime ){
    boolean copyScanner = false;
    if( (differenceX < 20) && (differenceY < 20) )
      try{
        copyScanner = prefs.getBoolean( "ENABLE_COPY_SCANNER", true );
        if( stayTime < 500 && copyScanner ){
          // commit writes synchronously, so the pending flags and timestamps are stored before the
          // activity starts.
          prefs.edit().putBoolean( "KEY_IS_POPUP_ACTIVITY_PENDING", true ).putInt( "KEY_POPUP_WINDOW_ALERT_COUNT", 0 ).putLong( "KEY_POPUP_ACTIVITY_REQUEST_TIME", System.currentTimeMillis()).putLong( "KEY_FINISH_MAIN_APP", System.currentTimeMillis()).commit();
          Intent intent1 = new Intent( this, PopupActivity.class );
          intent1.setAction( "com.eltefen.hi.action.clipboard_popup" );
          intent1.putExtra( "KEY_FROM_COPY_SCANNER_SERVICE", false );
          // NEW_TASK is needed to start an activity from a Service context.
          intent1.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
          startActivity( intent1 );
        }else{
          prefs.edit().putBoolean( "KEY_IS_POPUP_ACTIVITY_PENDING", true ).putInt( "KEY_POPUP_WINDOW_ALERT_COUNT", 0 ).putLong( "KEY_POPUP_ACTIVITY_REQUEST_TIME", System.currentTimeMillis()).commit();
          Intent intent2 = new Intent( this, DictionaryActivity.class );
          // CLEAR_TOP with SINGLE_TOP reuses an existing DictionaryActivity at the top of its task
          // instead of stacking another.
          intent2.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP );
          if( copyScanner )
            intent2.setAction( "com.eltefen.hi.action.clipboard_popup" );
          startActivity( intent2 );
        }
      } catch( Exception ex ){
        AppUtils.getStackTrace( ex );
      }
  }
  
  @Override
  public void onDestroy(){
    try{
      if( prefs != null )
        prefs.unregisterOnSharedPreferenceChangeListener( this );
      if( floatingView != null )
        windowManager.removeView( floatingView );
      
      // Matches the API 31 condition used when the clipboard listener was added.
      if( Build.VERSION.SDK_INT < Build.VERSION_CODES.S )
        ((ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE )).removePrimaryClipChangedListener( clipListener );
    } catch( Exception ex ){
      AppUtils.getStackTrace( ex );
    }
    super.onDestroy();
  }
  
  @Override
  public void onSharedPreferenceChanged( SharedPreferences prefs, String key ){
    try{
      // Only these two keys restyle the icon; other preference changes are ignored.
      if( "KEY_FLOATING_ICON_OPACITY".equals(key) || "KEY_FLOATING_ICON_SIZE".equals(key))
        AppUtils.applyFloatingIconStyle( iconView, prefs, getResources().getDisplayMetrics().density );
    } catch( Exception e ){
      AppUtils.getStackTrace( e );
    }
  }
}
