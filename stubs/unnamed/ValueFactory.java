// Stand-in for a library factory interface of the Play Core log tag class (KeyOutputFormat).
package unnamed;

public interface ValueFactory {
    Object asObject();

    Object createHandler();
}
