/*
 * Converts java.sql.Time to and from JSON strings in the "hh:mm:ss a" pattern, a 12-hour clock
 * with an AM/PM marker, and maps JSON null to Java null in both directions. The factory returns a
 * new adapter only when the raw type is Time, and null for any other type. Each adapter shares one
 * SimpleDateFormat, which is not thread-safe, so parsing and formatting both lock on the adapter.
 */
package unnamed;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            if (typeToken.rawType == Time.class) {
                return new SqlTimeAdapter(0);
            }
            return null;
        }
    };
    public final SimpleDateFormat format;

    private SqlTimeAdapter() {
        this.format = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        // When peek returns 9, the value is consumed with nextNull and read returns null.
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        final String text = jsonReader.nextString();
        try {
            synchronized (this) {
                // The zone is saved and then restored in finally, so the shared format keeps its
                // zone even when parse throws.
                TimeZone timeZone = this.format.getTimeZone();
                try {
                    return new Time(this.format.parse(text).getTime());
                } finally {
                    this.format.setTimeZone(timeZone);
                }
            }
        } catch (final ParseException e2) {
            // Wraps the failure with the text and the reader path. For example, "noon" gives
            // "Failed parsing 'noon' as SQL Time; at path ...".
            throw new JsonParseException2("Failed parsing '" + text + "' as SQL Time; at path " + jsonReader.getPath(true), e2);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        String format;
        Time time = (Time) obj;
        if (time == null) {
            jsonWriter.nullValue();
            return;
        }
        synchronized (this) {
            format = this.format.format(time);
        }
        jsonWriter.value(format);
    }

    /**
     * The int argument is ignored; it only separates this public constructor from the private one.
     */
    public SqlTimeAdapter(int i) {
        this();
    }
}
