/*
 * Message type with an int flag word, a ByteSequence field and three string fields, whose generic
 * operations are answered by dispatch. One default instance is built and registered with
 * ProtoMessageBase when the class loads. dispatch hands out that instance, new instances, builders
 * based on it and a MessageInfo that pairs it with ProtoConfigVerifier.
 */
package unnamed;

public final class ProtoConfig extends ProtoMessageBase {

    private static final ProtoConfig DEFAULT_INSTANCE;

    private int flags_;
    private ByteSequence extension_;
    private String keyName_;
    private String valueName_;
    private String typeName_;

    public ProtoConfig() {
        // Every field starts as an empty value, not null.
        this.extension_ = ByteSequence.EMPTY;
        this.keyName_ = "";
        this.valueName_ = "";
        this.typeName_ = "";
    }

    static {
        ProtoConfig n = new ProtoConfig();
        DEFAULT_INSTANCE = n;
        ProtoMessageBase.registerDefaultInstance(ProtoConfig.class, n);
    }

    @Override
    public final Object dispatch(int i) {
        // Cases are keyed on i - 1: i = 1 returns the byte 1, 3 the MessageInfo, 4 a new message,
        // 5 a builder and 6 the default instance, while i = 2 and any other value throw
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;

            case 2:
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", "", ProtoConfigVerifier.INSTANCE}
                );

            case 3:
                return new ProtoConfig();

            case 4:
                return new ProtoConfigBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                throw null;
        }
    }
}
