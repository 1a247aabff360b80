/*
 * Encodes a LogEventDropped as two fields, the dropped count and the reason. The fields carry tags
 * 1 and 3 as ProtoFieldAnnotation metadata.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class LogEventEncoder implements ValueEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final EncoderField EVENTS_DROPPED_COUNT;
    public static final EncoderField REASON;

    static {
        ProtoFieldTag countTag = new ProtoFieldTag(1);
        // Each field's annotation map holds one entry keyed by the annotation class. It is copied
        // into an unmodifiable map, so the field descriptor cannot change after class load.
        HashMap countMap = new HashMap<>();
        countMap.put(ProtoFieldAnnotation.class, countTag);
        EVENTS_DROPPED_COUNT = new EncoderField("eventsDroppedCount", Collections.unmodifiableMap(new HashMap<>(countMap)));
        ProtoFieldTag reasonTag = new ProtoFieldTag(3);
        HashMap reasonMap = new HashMap<>();
        reasonMap.put(ProtoFieldAnnotation.class, reasonTag);
        REASON = new EncoderField("reason", Collections.unmodifiableMap(new HashMap<>(reasonMap)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogEventDropped event = (LogEventDropped) obj;
        EncoderContext context = (EncoderContext) obj2;
        // The count goes through addNumber and the reason through add. The casts require a
        // LogEventDropped and an EncoderContext.
        context.addNumber(EVENTS_DROPPED_COUNT, event.eventsDroppedCount);
        context.add(REASON, event.reason);
    }
}
