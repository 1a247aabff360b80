package unnamed;

public final class TimedValue extends GeneratedMessage {
    private static final TimedValue DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new TimedValue();
        GeneratedMessage.registerDefaultInstance(TimedValue.class, DEFAULT_INSTANCE);
    }

    private int bitField0;
    private ValueMessage value;
    private long timestamp;

    /**
     * @return A builder initialized from the default instance.
     */
    public static TimedValueBuilder newBuilder() {
        return (TimedValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * @param instance the message to mutate.
     * @param value    The data point value.
     */
    public static void setValue(TimedValue instance, ValueMessage value) {
        instance.value = value;
        instance.bitField0 |= 1;
    }

    /**
     * @param instance  the message to mutate.
     * @param timestamp The timestamp value.
     */
    public static void setTimestamp(TimedValue instance, long timestamp) {
        instance.bitField0 |= 2;
        instance.timestamp = timestamp;
    }

    @Override // GeneratedMessage
    public final Object dynamicMethod(int what) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectInfo = {"", "", ""};
                TimedValue instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "", objectInfo);
            case 3:
                return new TimedValue();
            case 4:
                return new TimedValueBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }
}
