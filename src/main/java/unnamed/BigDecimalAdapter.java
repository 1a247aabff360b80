/*
 * Converts BigDecimal values to and from JSON. A JSON null reads as null, any other token is read
 * as text and parsed, and write passes the value to the output as a number.
 */
package unnamed;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalAdapter extends BaseTypeAdapter {
    @Override
    public final Object read(JsonInput reader) {
        // token 9 is a JSON null
        if (reader.peekToken() == 9) {
            reader.skipNull();
            return null;
        }
        String text = reader.readString();
        try {
            return NumberParser.parseBigDecimal(text);
        } catch (NumberFormatException e) {
            // A parse failure is rethrown with the bad text and the reader's current path, and the
            // original exception is kept as the cause.
            throw new JsonParseException2(StringBuilderUtil.builderOf("Failed parsing '", text, "' as BigDecimal; at path ").append(reader.path(true)).toString(), e);
        }
    }

    @Override
    public final void write(JsonOutput writer, Object value) throws IOException {
        writer.writeNumber((BigDecimal) value);
    }
}
