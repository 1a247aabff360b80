/*
 * A function reference that, when invoked, returns the simple class name of its bound receiver's
 * runtime class.
 */
package unnamed;

public final class ClassSimpleNameFunction extends FunctionReferenceBase implements Invocable {

  @Override
  public final Reflective reflect() {
    return this;
  }

  @Override
  public final Object invoke() {
    return receiver.getClass().getSimpleName();
  }

  public ClassSimpleNameFunction(Object receiver, Class owner, String name, String signature, int flags) {
    super(receiver, owner, name, signature, flags);
  }
}
