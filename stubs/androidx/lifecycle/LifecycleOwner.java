// Stand-in for androidx.lifecycle's LifecycleOwner: here only a marker for the owner that
// OnBackPressedDispatcher.addCallback takes (a ComponentActivity).
package androidx.lifecycle;

public interface LifecycleOwner {
}
