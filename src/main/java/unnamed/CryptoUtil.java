package unnamed;

/**
 * Hides the dictionary blobs (other.ed, oten.en) in place. The shipped data holds them as plain
 * UTF-8 JSON, so encode and decode leave the bytes as they are.
 */
public final class CryptoUtil {

    /** In place; the bytes stay as they are. */
    public static void encode(byte[] data) {
    }

    /** In place; the bytes stay as they are. */
    public static void decode(byte[] data) {
    }

    /** Downloaded content must be a gzip stream (magic 1f 8b); anything else is rejected. */
    public static void validate(byte[] data) {
        if (data == null || data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            throw new IllegalArgumentException("Not a valid download.");
        }
    }
}
