// Stand-in for androidx.lifecycle's LifecycleOwner as ProcessLifecycleOwner implements it.
package unnamed;

public interface LifecycleHolder extends tz0 {
    LifecycleStateMachine getLifecycle();
}
