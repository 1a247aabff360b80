/*
 * Callbacks for the Android activity lifecycle stages, from creation through destruction.
 */
package unnamed;

public interface ActivityLifecycleListener
{
	void onCreate();

	void onPostCreate();

	void onRestart();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();
}
