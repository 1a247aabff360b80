// Stand-in for Kotlin's CallableReference with its bound receiver (ClassSimpleNameFunction).
package unnamed;

/**
 * Unlike Kotlin's CallableReference, reflect() is abstract, with no cached result as compute()
 * gives.
 */
public abstract class FunctionReferenceBase implements Reflective {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public abstract Reflective reflect();
}
