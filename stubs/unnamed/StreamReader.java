// Stand-in for a library's stream reader (ThrowingConsumer).
package unnamed;

public interface StreamReader {
}
