package unnamed;

public final class ThreadNode {
   /**
    * Built without recording a thread, so its owner stays null.
    */
   public static final ThreadNode sentinel = new ThreadNode(0);
   public volatile Thread owner;
   public volatile ThreadNode next;

   public ThreadNode() {
      FutureSync.atomicHelper.putThread(this, Thread.currentThread());
   }

   // Creates a node without recording the current thread.
   public ThreadNode(int i) {
   }

}
