/*
 * Encodes bytes as two lowercase hex digits using a 512-entry lookup table built once when the
 * class loads.
 */
package unnamed;

import java.util.Arrays;

public abstract class HexUtil {
    // First half holds the high digit of each byte, second half the low digit.
    public static final char[] HEX_CHARS;

    static {
        char[] lookup = new char[512];
        for (int i = 0; i < 256; ++i) {
            // For byte 0xA7 (167), index 167 holds 'a' and index 167 | 0x100 = 423 holds '7'.
            lookup[i] = "0123456789abcdef".charAt(i >>> 4);
            lookup[i | 0x100] = "0123456789abcdef".charAt(i & 0xF);
        }
        HEX_CHARS = lookup;
        byte[] values = new byte[128];
        Arrays.fill(values, (byte) -1);
        for (int i = 0; i < 16; i++) {
            values["0123456789abcdef".charAt(i)] = (byte) i;
        }
    }

    public static void appendHexByte(byte value, char[] dst, int offset) {
        // Masking with 0xFF maps negative bytes into 0..255, so byte -1 uses index 255 and writes
        // "ff".
        int v = value & 0xFF;
        dst[offset] = HEX_CHARS[v];
        dst[offset + 1] = HEX_CHARS[v | 0x100];
    }

    /**
     * Writes sixteen '0' characters, eight zero bytes, starting at offset; dst must have room up
     * to offset + 15.
     */
    public static void writeZeroHex(char[] dst, int offset) {
        HexUtil.appendHexByte((byte) 0, dst, offset);
        HexUtil.appendHexByte((byte) 0, dst, offset + 2);
        HexUtil.appendHexByte((byte) 0, dst, offset + 4);
        HexUtil.appendHexByte((byte) 0, dst, offset + 6);
        HexUtil.appendHexByte((byte) 0, dst, offset + 8);
        HexUtil.appendHexByte((byte) 0, dst, offset + 10);
        HexUtil.appendHexByte((byte) 0, dst, offset + 12);
        HexUtil.appendHexByte((byte) 0, dst, offset + 14);
    }
}
