// Stand-in for protobuf-lite's unknown enum value error (NumberMapper).
package unnamed;

public final class ErrorHandler {
    public static void onError(String message) {
        throw new IllegalArgumentException(message);
    }
}
