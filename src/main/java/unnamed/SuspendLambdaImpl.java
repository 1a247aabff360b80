/*
 * Suspend lambda whose body only returns Unit, in two kinds that behave the same way. create
 * builds a new instance of the same kind with arity 1 around the given continuation. invokeSuspend
 * passes the incoming result to throwOnFailure, which handles a failed result, and otherwise
 * returns Unit.
 */
package unnamed;

public final class SuspendLambdaImpl extends SuspendLambda implements Dispatcher {
    public final int kind;
    public SuspendLambdaImpl(int i, Continuation2 continuation2, int kind) {
        super(i, continuation2);
        this.kind = kind;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        switch (kind) {
            case 0:
                // Passes arity 1 to SuspendLambda and carries kind over, so the copy takes the
                // same branches.
                return new SuspendLambdaImpl(1, continuation, 0);
            default:
                return new SuspendLambdaImpl(1, continuation, 1);
        }
    }

    @Override
    public final Object invoke(final Object obj) {
        switch (kind) {
            case 0:
                final Continuation2 c = (Continuation2) obj;
                final var x = new SuspendLambdaImpl(1, c, 0);
                // Checks Unit itself rather than obj, then returns Unit directly.
                ResultHelper.throwOnFailure(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                final Continuation2 c1 = (Continuation2) obj;
                final var x1 = new SuspendLambdaImpl(1, c1, 1);
                ResultHelper.throwOnFailure(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        switch (kind) {
            case 0:
                ResultHelper.throwOnFailure(obj);
                return Unit.INSTANCE;
            default:
                ResultHelper.throwOnFailure(obj);
                return Unit.INSTANCE;
        }
    }
}
