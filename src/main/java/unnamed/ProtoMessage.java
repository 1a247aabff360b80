/*
 * Field-less lite message whose one shared default instance is registered with LiteMessage when
 * the class loads; dispatch answers runtime requests, keyed through Ordinals.of, with that
 * instance, new instances, a builder, message info or a lazily made parser.
 */
package unnamed;

/**
 * A message without fields.
 */
public final class ProtoMessage extends LiteMessage
{
	private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

	static {
		LiteMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
	}

	public static ProtoMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static void parseFrom(CodedInput input, ExtensionLookup extensionRegistry) {
		LiteMessage.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	@Override
	public final Object dispatch(int method) {
        return switch (Ordinals.of(method)) {
            case 0 -> (byte) 1;
            case 2 -> new LiteMessageInfo(
                    DEFAULT_INSTANCE,
                    "\0\0", null);
            case 3 -> new ProtoMessage();
            case 4 -> new ProtoMessageBuilder(DEFAULT_INSTANCE, 0);
            case 5 -> DEFAULT_INSTANCE;
            case 6 -> {
                MessageParser parser = PARSER;
                // Double-checked locking: the volatile PARSER is read once without the lock, then
                // again under the class lock, so concurrent first calls create only one
                // InstanceParser.
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser();
                            PARSER = parser;
                        }
                    }
                }
                yield parser;
            }
            default -> throw null;
        };
	}

	private static volatile MessageParser PARSER;
}
