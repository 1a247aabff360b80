/*
 * Application class that chooses where database files live: names matching
 * StoragePatterns.EXTERNAL_DATABASE_NAME go to the app's external files directory when the
 * KEY_IS_ON_SDCARD setting is on and enough space remains, and otherwise the default location is
 * used. loadStorageSetting fills the prefs and sdCardEnabled fields on first use only, so
 * getDatabasePath keeps using the value read then. moveFilesToExternal separately copies files
 * from a package-named folder into the external files directory and deletes the sources. onCreate
 * registers the instance as an observer of ActivityResumeTracker's lifecycle registry.
 */
package com.eltefen.hi;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StatFs;

import androidx.multidex.MultiDexApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import unnamed.ActivityResumeTracker;
import unnamed.AppUtils;
import unnamed.PrefsNames;
import unnamed.StoragePatterns;
import unnamed.a20;
import unnamed.tz0;

public class DictionaryApp extends MultiDexApplication implements a20 {
  public SharedPreferences prefs;
  public boolean sdCardEnabled;
  
  @Override
  public final File getDatabasePath( String dbPath ){
    File file = null;
    try{
      int lastSlash = dbPath.lastIndexOf( "/" );
      // A slash past index 0 keeps the leading slash, e.g. "db/words.db" gives "/words.db"; a path
      // with no slash, or whose only slash is at index 0, is matched whole.
      String filename = lastSlash > 0 ? dbPath.substring( lastSlash ) : dbPath;
      
      // names not matching the pattern stay in internal storage
      if( !StoragePatterns.EXTERNAL_DATABASE_NAME.matcher( filename ).find() )
        file = super.getDatabasePath( dbPath );
      else{
        loadStorageSetting();
        if( sdCardEnabled ){
          // db file in the app's external files directory
          File extDir = getExternalFilesDir( null );
          if( extDir == null )
            return super.getDatabasePath( dbPath );
          // The whole dbPath, not just the trimmed file name, is resolved under the external
          // directory.
          file = new File( extDir, dbPath );
          
          // The space check runs only before the file is first created; an existing external
          // database is used whatever space is left.
          if( !file.exists() ){
            // check if free space is available
            long freeSpace;
            try{
              // From API 29 the free space of the internal files directory is measured instead of
              // the external one.
              File statDir = Build.VERSION.SDK_INT >= 29 ? new ContextWrapper( getApplicationContext() ).getFilesDir() : getExternalFilesDir( null );
              StatFs stats = new StatFs( statDir.getPath() );
              // Casting to long before multiplying keeps large block counts from overflowing int.
              freeSpace = (long) stats.getAvailableBlocks() * stats.getBlockSize();
            } catch( Exception e ){
              AppUtils.getStackTrace( e );
              freeSpace = -1;
            }
            // fall back to internal storage with less than 35 MB free
            if( freeSpace / (1024 * 1024) < 35 )
              return super.getDatabasePath( dbPath );
          }
          
          // Creates the external directory if needed so the returned path has a parent.
          if( !extDir.exists() )
            extDir.mkdirs();
        }else
          file = super.getDatabasePath( dbPath );
      }
    } catch( Exception e ){
      AppUtils.getStackTrace( e );
    }
    // Null when an exception is thrown before file is assigned.
    return file;
  }
  
  public final void loadStorageSetting(){
    try{
      // Only the first call reads the setting; later changes to KEY_IS_ON_SDCARD are not seen by
      // this instance.
      if( prefs == null ){
        String PREF_NAME = PrefsNames.getPrefsName( this );
        prefs = getSharedPreferences( PREF_NAME, Context.MODE_PRIVATE );
        // Defaults to true, so a missing key means external storage.
        sdCardEnabled = prefs.getBoolean( "KEY_IS_ON_SDCARD", true );
      }
    } catch( Exception e ){
      AppUtils.getStackTrace( e );
    }
  }
  
  public final void moveFilesToExternal(){
    try{
      String packageName = this.getPackageName();
      // Below API 29 the source folder sits at the top of shared external storage; from 29 it is
      // under the internal files directory. Its name is the last package segment, e.g. "hi".
      java.io.File parent = android.os.Build.VERSION.SDK_INT >= 29 ? new android.content.ContextWrapper( getApplicationContext() ).getFilesDir() : android.os.Environment.getExternalStorageDirectory();
      File internalFilesDir = new File( parent, packageName.substring( packageName.lastIndexOf( '.' ) + 1 ) + File.separator );
      
      if( !internalFilesDir.exists() || !internalFilesDir.isDirectory() )
        return;
      File externalFilesDir = this.getExternalFilesDir( null );
      File[] files = internalFilesDir.listFiles();
      byte[] buffer = new byte[1024];
      int length = 0;
      FileOutputStream os = null;
      FileInputStream is = null;
      
      if( files != null ){
        for( int i = 0; i < files.length; i++ ){
          is = null;
          os = null;
          try{
            File f = files[i];
            // Directories are not copied, but delete is still attempted on them, which fails
            // unless they are empty.
            if( f.isFile() ){
              File targetF = new File( externalFilesDir, f.getName() );
              is = new FileInputStream( f );
              os = new FileOutputStream( targetF );
              
              // Copies in 1 KB chunks; read returns -1 at end of file.
              while((length = is.read( buffer )) != -1)
                os.write( buffer, 0, length );
              
              os.close();
              is.close();
            }
            // Reached only when the copy did not throw, so a file whose copy failed stays in
            // place.
            f.delete();
          } catch( Exception e ){
            AppUtils.getStackTrace( e );
          } finally{
            try{ if( os != null ) os.close(); } catch( Exception ignored ){}
            try{ if( is != null ) is.close(); } catch( Exception ignored ){}
          }
        }
      }
      // Removes the folder only if every entry was deleted, since File.delete does not remove a
      // non-empty directory.
      internalFilesDir.delete();
    } catch( Exception e ){
      AppUtils.getStackTrace( e );
    }
  }
  
  @Override
  public void onCreate(){
    super.onCreate();
    try{
      System.currentTimeMillis();
      ActivityResumeTracker.INSTANCE.lifecycleRegistry.addObserver( this );
    } catch( Exception e ){ e.printStackTrace(); }
  }

  @Override
  public final void a( tz0 owner ){
    System.currentTimeMillis();
  }

  @Override
  public final void d( tz0 owner ){
  }
}
