/*
 * Holds one process-wide instance, created in the static initializer, whose only field is a
 * ClearClickListener built with code 19.
 */
package unnamed;

public final class SharedState {
   public static final SharedState INSTANCE;
   public final ClearClickListener store;

   public SharedState() {
      this.store = new ClearClickListener(19);
   }

   static {
      SharedState state = new SharedState();
      synchronized (SharedState.class) {
         INSTANCE = state;
      }
   }
}
