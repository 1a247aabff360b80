/*
 * Ties an Observer to a LifecycleOwner so it counts as active only while the owner's lifecycle
 * state is at least STARTED. Lifecycle events call onStateChanged, which removes the observer from
 * the registry once the state is DESTROYED. Otherwise it passes the current active flag to
 * activeStateChanged.
 */
package unnamed;

public final class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
   public final LifecycleRegistry registry;
   public final LifecycleOwner owner;

   public LifecycleBoundObserver(LifecycleRegistry registry, LifecycleOwner owner, Observer observer) {
      super(registry, observer);
      this.registry = registry;
      this.owner = owner;
   }

   public final void detach() {
      this.owner.getLifecycle().removeObserver(this);
   }

   public final boolean shouldBeActive() {
      return this.owner.getLifecycle().state.compareTo(LifecycleState.STARTED) >= 0;
   }

   public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
      LifecycleState state = this.owner.getLifecycle().state;
      if (state == LifecycleState.DESTROYED) {
         this.registry.removeObserver(this.observer);
      } else {
         // Repeats until the state no longer changes while the active state is updated.
         LifecycleState next;
         // Example: if activeStateChanged moves the state from STARTED to CREATED, the next pass
         // sees the change and reports the new, inactive flag.
         for(LifecycleState previous = null; previous != state; previous = state, state = next) {
            this.activeStateChanged(this.shouldBeActive());
            next = this.owner.getLifecycle().state;
         }
      }

   }

   /**
    * Compares by identity, not equals.
    */
   public final boolean isAttachedTo(LifecycleOwner owner) {
      return this.owner == owner;
   }
}
