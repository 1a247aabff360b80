/*
 * Immutable holder for a transition's parent, config, listener and request code. Parent, listener
 * and request code are returned through the BaseTransitionHolder getters, while config is
 * reachable only through its public field.
 */
package unnamed;

public final class ViewTransitionHolder extends BaseTransitionHolder {
   public final TransitionParent parent;
   public final TransitionConfig config;
   public final TransitionListener listener;
   public final Integer requestCode;

   public ViewTransitionHolder(TransitionParent parent, TransitionConfig config, TransitionListener listener, Integer requestCode) {
      this.parent = parent;
      this.config = config;
      this.listener = listener;
      this.requestCode = requestCode;
   }

   @Override
   public final TransitionNode getParent() {
      return parent;
   }

   @Override
   public final TransitionListener getListener() {
      return listener;
   }

   @Override
   public final Integer getRequestCode() {
      return requestCode;
   }
}
