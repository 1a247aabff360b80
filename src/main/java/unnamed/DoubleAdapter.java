/*
 * Reads a value unless the reader's D() gives 9, in which case it calls z() and returns null;
 * writes null through o() and other values as their doubleValue() through t().
 */
package unnamed;

import java.io.IOException;

public class DoubleAdapter extends de2 {
    @Override
    public final Object b(kv0 reader) {
        if (reader.D() == 9) {
            reader.z();
            return null;
        } else {
            return reader.s();
        }
    }

    @Override
    public final void c(sv0 writer, final Object number) throws IOException {
        if (number == null) {
            writer.o();
        } else {
            writer.t(((Number) number).doubleValue());
        }
    }
}
