/*
 * Singleton TaskScope whose provide always returns the shared EmptyTaskContext instance.
 */
package unnamed;

public final class ConstantProviderHolder implements TaskScope {
    public static final ConstantProviderHolder INSTANCE = new ConstantProviderHolder();

    @Override
    public final TaskContext provide() {
        return EmptyTaskContext.INSTANCE;
    }
}
