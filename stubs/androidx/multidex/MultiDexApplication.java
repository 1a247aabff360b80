// Stand-in for androidx.multidex:multidex's MultiDexApplication (an AAR, not usable from Maven):
// on API 21+ the platform loads all dex files itself, so this is a plain Application.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
