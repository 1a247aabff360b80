/*
 * Creates instances by invoking a reflected static method with the class and a stored constructor
 * id, after checking that the class can be instantiated.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveUnsafeAllocator extends InstanceAllocator {
    public final int constructorId;
    public final Method method;

    public ReflectiveUnsafeAllocator(int constructorId, Method method) {
        this.method = method;
        this.constructorId = constructorId;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        // A non-null reason means the type cannot be instantiated; an assertion is then raised
        // with that reason instead of invoking the method.
        String reason = Api.nonInstantiableReason(cls);
        if (reason == null) {
            Object[] args = {cls, Integer.valueOf(this.constructorId)};
            // The null receiver requires a static method; exceptions it throws surface wrapped in
            // InvocationTargetException.
            return this.method.invoke(null, args);
        }
        ChaCha20Poly1305Serializer.throwAssertion("UnsafeAllocator is used for non-instantiable type: ".concat(reason));
        return null;
    }
}
