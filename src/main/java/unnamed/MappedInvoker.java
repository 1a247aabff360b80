/*
 * Maps one argument to a result according to a type code fixed at construction; each code expects
 * its own target and argument types.
 */
package unnamed;

public final class MappedInvoker implements Dispatcher {
    public final int type;
    public final Object target;

    public MappedInvoker(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    public MappedInvoker(CompletionSink completionSink, CompletionHandle completionHandle) {
        // Fixes type 2, so invoke completes this sink.
        this.type = 2;
        this.target = completionSink;
    }

    @Override // unnamed.Dispatcher
    public final Object invoke(Object obj) {
        int i = this.type;
        gg2 unit = gg2.a;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // Printing the owning collection itself as "(this Collection)" keeps toString of a
                // collection that contains itself from recursing forever.
                return obj == ((BaseCollection) obj2) ? "(this Collection)" : String.valueOf(obj);
            case 1:
                return ((IndexedLookup) obj2).lookup((Integer) obj);
            case 2:
                ((CompletionSink) obj2).complete(null);
                // Type 2 and the default branch return the gg2.a value rather than a computed
                // result.
                return unit;
            default:
                StateHolder stateHolder = (StateHolder) obj2;
                StateHandler stateHandler = (StateHandler) obj;
                // The handler is null-checked with getClass() before it replaces the holder's
                // handler.
                stateHandler.getClass();
                stateHolder.stateHandler = stateHandler;
                return unit;
        }
    }
}
