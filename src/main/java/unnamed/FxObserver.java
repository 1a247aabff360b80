/*
 * Observer callbacks whose defaults do nothing; getResult returns Unit.INSTANCE.
 */
package unnamed;

public interface FxObserver {
    default Object getResult(Continuation2 log) {
        return Unit.INSTANCE;
    }

    default void onStart(Continuation2 log) {
    }

    default void onStop(Continuation2 log) {
    }
}
