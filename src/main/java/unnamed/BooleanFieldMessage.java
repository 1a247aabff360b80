/*
 * Message class with an int field zzd and a boolean field zze. One shared default instance is
 * created when the class loads and registered with ProtoMessageBase. dynamicMethod answers
 * numbered requests from the base class.
 */
package unnamed;

public final class BooleanFieldMessage extends ProtoMessageBase {
    private static final BooleanFieldMessage DEFAULT_INSTANCE;
    private int zzd;
    private boolean zze;

    static {
        BooleanFieldMessage defaultMessage = new BooleanFieldMessage();
        DEFAULT_INSTANCE = defaultMessage;
        ProtoMessageBase.registerDefaultInstance(BooleanFieldMessage.class, defaultMessage);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // After the shift, code 1 returns byte 1, 3 returns the message info, 4 a new empty
        // message, 5 a builder over the default instance, and 6 the default instance. Any other
        // code, such as 2, reaches throw null and raises NullPointerException.
        int i = methodToInvoke - 1;
        BooleanFieldMessage defaultInstance;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoBuilder(DEFAULT_INSTANCE);
                }
                return new BooleanFieldMessage();
            }
            Object[] objArr = new Object[]{"", ""};
            defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objArr);
        }
        return Byte.valueOf((byte) 1);
    }
}
