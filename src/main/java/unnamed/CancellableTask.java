/*
 * Declares a task whose result can be cancelled with an exception, iterated, read directly, or
 * awaited with a WaitSpec.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableTask extends Resultable {
    EmptyHolder EMPTY = EmptyHolder.INSTANCE;

    void cancel(CancellationException error);
    ValueIterator iterator();
    Object getResult();
    Object awaitResult(WaitSpec timeout);
}
