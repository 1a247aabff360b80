// Stand-in for Kotlin's Continuation (FxObserver).
package unnamed;

public interface Continuation2 {
}
