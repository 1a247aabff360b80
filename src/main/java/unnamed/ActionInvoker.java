/*
 * Runs one of several fixed actions on a receiver, chosen by the kind given at construction. Kinds
 * 0 and 1 call update on a StateHolder and return Unit. Kind 2 shuts down a database handle by
 * cancelling its scope's job, stopping its tracker and closing the connection pool. Kind 3 and
 * every other value read a boolean flag through the receiver, with false as the default argument.
 */
package unnamed;

public final class ActionInvoker extends AbstractTask implements Invocable {
    public final int kind;

    public ActionInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.receiver;
        switch (this.kind) {
            case 0:
                ((StateHolder) obj).update();
                return unit;
            case 1:
                ((StateHolder) obj).update();
                return unit;
            case 2:
                DatabaseHandle database = (DatabaseHandle) obj;
                ScopeHolder scope = database.coroutineScope;
                if (scope != null) {
                    // The scope's context must carry a job; without one the scope cannot be
                    // cancelled, so failWith is called and null is returned instead of Unit.
                    JobHandle job = (JobHandle) scope.context.get(ContextKeys.JOB);
                    if (job == null) {
                        ErrorLog.failWith(database.coroutineScope, "Scope cannot be cancelled because it does not have a job: ");
                        return null;
                    }
                    // The order is job cancel, then tracker stop, then pool close; a missing
                    // connectionManager is only reported after the first two steps have already
                    // run.
                    job.cancel(null);
                    database.stopTracker();
                    ConnectionManager connectionManager = database.connectionManager;
                    if (connectionManager != null) {
                        connectionManager.pool.close();
                        return unit;
                    }
                    Equality.uninitializedProperty("connectionManager");
                    throw null;
                }
                // A null coroutineScope is reported as an uninitialized property; the throw null
                // is reached only if that call returns normally.
                Equality.uninitializedProperty("coroutineScope");
                throw null;
            case 3:
                ads_mobile_sdk.ov flags = (ads_mobile_sdk.qr0) obj;
                Boolean defaultValue = Boolean.FALSE;
                flags.getClass();
                ads_mobile_sdk.fo source = ads_mobile_sdk.fo.a;
                Boolean enabled = (Boolean) flags.a("gads:attribution_reporting:enabled", defaultValue, source);
                return enabled;
            // Any kind outside 0 to 3 lands here and reads the topics flag, so an unexpected kind
            // is not rejected.
            default:
                ads_mobile_sdk.ov topicsFlags = (ads_mobile_sdk.qr0) obj;
                Boolean topicsDefault = Boolean.FALSE;
                topicsFlags.getClass();
                ads_mobile_sdk.fo topicsSource = ads_mobile_sdk.fo.a;
                Boolean topicsEnabled = (Boolean) topicsFlags.a("gads:topics_signal:enabled", topicsDefault, topicsSource);
                return topicsEnabled;
        }
    }
}
