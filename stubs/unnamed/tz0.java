// Stand-in for androidx.lifecycle's LifecycleOwner (obfuscated name tz0 in the app's code).
package unnamed;

public interface tz0 {
}
