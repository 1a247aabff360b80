// Stand-in for androidx.lifecycle's DefaultLifecycleObserver (obfuscated name a20): a is called when
// the process comes to the foreground, d when it leaves it.
package unnamed;

public interface a20 {
    default void a(tz0 owner) {
    }

    default void d(tz0 owner) {
    }
}
