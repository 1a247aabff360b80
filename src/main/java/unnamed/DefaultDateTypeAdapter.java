/*
 * Converts between JSON strings and dates, handing each parsed Date to a delegate that builds the
 * final value. The constructor builds one list of DateFormat objects, and reading, writing and
 * toString all share it. read tries each format in order and falls back to ISO8601Parser, while
 * write formats with the first entry only. Access to the formats is synchronized on the list
 * because DateFormat instances keep mutable state.
 */
package unnamed;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class DefaultDateTypeAdapter extends TypeAdapter {
   public static final AdapterFactory FACTORY = new AdapterFactory();
   /**
    * Receives each Date that read parses; read returns whatever it produces.
    */
   public final ObjectDeserializer delegate;
   /**
    * Order matters: entry 0 is the Locale.US format, the one used by write and toString.
    */
   public final ArrayList formats;

   public DefaultDateTypeAdapter(ObjectDeserializer delegate) {
      ArrayList formats = new ArrayList();
      this.formats = formats;
      Objects.requireNonNull(delegate);
      this.delegate = delegate;
      Locale locale = Locale.US;
      // Style 2 is DateFormat.MEDIUM for both date and time, fixed to Locale.US so written text
      // does not vary with the device locale.
      formats.add(DateFormat.getDateTimeInstance(2, 2, locale));
      // The default-locale variant is added only when the default differs from US, so the same
      // style and locale are not tried twice.
      if (!Locale.getDefault().equals(locale)) {
         formats.add(DateFormat.getDateTimeInstance(2, 2));
      }

      if (VersionInfo.sdkInt >= 9) {
         // Added only when VersionInfo.sdkInt is at least 9; the pattern is joined from a date
         // part and a time part with StringUtil.join, also in Locale.US.
         formats.add(new SimpleDateFormat(StringUtil.join("MMM d, yyyy", " ", "h:mm:ss a"), locale));
      }

   }

   @Override
   public Object read(JsonReader reader) {
      // When peek reports token kind 9, the value is consumed and null is returned without calling
      // the delegate.
      if (reader.peek() == 9) {
         reader.skipValue();
         return null;
      }

      String value = reader.nextString();
      Date date;
      // Breaking out of this labelled block means a format succeeded; falling through it leads to
      // the ISO 8601 fallback.
      parsed: {
         synchronized (this.formats) {
            ArrayList formats = this.formats;
            int size = formats.size();
            int i = 0;
            while (i < size) {
               DateFormat format = (DateFormat)formats.get(i);
               i++;
               TimeZone timeZone = format.getTimeZone();
               try {
                  date = format.parse(value);
               } catch (ParseException e) {
                  continue;
               } finally {
                  // Parsing can change a format's time zone, so it is restored after every
                  // attempt, successful or not, before the next parse uses that format.
                  format.setTimeZone(timeZone);
               }
               break parsed;
            }
         }

         try {
            if (false) {
               throw (ParseException)null;
            }
            // Reached only when no format in the list parsed the string; the position starts at 0
            // so parsing begins at the first character.
            date = ISO8601Parser.parse(value, new ParsePosition(0));
         } catch (ParseException e) {
            // The message carries the raw text and the reader path and keeps the parse failure as
            // its cause.
            throw new JsonParseException2(NumberMapper.buildTwo("Failed parsing '", value, "' as Date; at path ").append(reader.getPath(true)).toString(), e);
         }
      }

      return this.delegate.deserialize(date);
   }

   @Override
   public void write(JsonWriter writer, Object value) throws IOException {
      Date date = (Date)value;
      if (date == null) {
         writer.nullValue();
      } else {
         // Always the first, US-locale format, so the output does not depend on the default
         // locale.
         DateFormat format = (DateFormat)this.formats.get(0);
         String text;
         synchronized (this.formats) {
            text = format.format(date);
         }

         writer.value(text);
      }

   }

   /**
    * Describes the adapter by the first format's pattern when it is a SimpleDateFormat, otherwise
    * by the simple name of its class.
    */
   public String toString() {
      DateFormat format = (DateFormat)this.formats.get(0);
      if (format instanceof SimpleDateFormat) {
         StringBuilder builder = new StringBuilder("DefaultDateTypeAdapter(");
         String pattern = ((SimpleDateFormat)format).toPattern();
         builder.append(pattern);
         builder.append(")");
         return builder.toString();
      } else {
         StringBuilder builder = new StringBuilder("DefaultDateTypeAdapter(");
         Class formatClass = format.getClass();
         String simpleName = formatClass.getSimpleName();
         builder.append(simpleName);
         builder.append(")");
         return builder.toString();
      }
   }
}
