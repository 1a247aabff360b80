/*
 * Declares a callback that takes two objects and returns one object.
 */
package unnamed;

public interface BinaryFunction extends BaseCallback {
    Object invoke(Object first, Object second);
}
