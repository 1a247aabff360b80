/*
 * A message holding a header, options and a repeated item list. dynamicMethod hands out a new
 * instance, a builder, schema info, the default instance or the parser by operation number.
 * Presence of the header is tracked in bitField0, and the item list starts as a shared empty list
 * that is copied before the first append.
 */
package unnamed;

import java.util.ArrayList;

public final class jn3 extends BaseMessage {
    private int bitField0;
    private Header header;
    private Options options;
    private vt3 items = ListDefaults.EMPTY_LIST;
    private static final jn3 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public static RequestWrapper newBuilder() {
        return (RequestWrapper) ((GeneratedBuilder) DEFAULT_INSTANCE.dynamicMethod(5));
    }

    @Override
    public final Object dynamicMethod(int i) {
        // i is 1-based: MethodIdMap.ordinals is indexed at i - 1, and the mapped value selects the
        // case.
        switch (MethodIdMap.ordinals[i - 1]) {
            case 1:
                return new jn3();
            case 2:
                return new RequestWrapper(DEFAULT_INSTANCE);
            case 3:
                Object[] objArr = {"", "", "", "", ProtoRecord.class};
                return new ax3(DEFAULT_INSTANCE,
                        "",
                        objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked lazy creation: PARSER is volatile, so the second read inside the
                // lock sees a parser another thread already published, and only one is kept.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (jn3.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new ProtoParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                Errors.throwUnreachable();
                return null;
        }
    }

    static {
        jn3 defaultInstance = new jn3();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(jn3.class, defaultInstance);
    }

    public void setHeader(Header header) {
        this.header = header;
        // Bit 0 of bitField0 records that a header was set.
        this.bitField0 |= 1;
    }

    public void addAllItems(ArrayList arrayList) {
        vt3 protobufList = this.items;
        if (!protobufList.isModifiable()) {
            int size = protobufList.size();
            // Growth example: an unmodifiable list of 3 is copied with capacity 6, and an empty
            // one with capacity 10.
            this.items = protobufList.mutableCopyWithCapacity(size == 0 ? 10 : size << 1);
        }
        Internals.addAll(arrayList, this.items);
    }


}
