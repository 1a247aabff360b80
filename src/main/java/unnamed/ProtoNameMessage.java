/*
 * Lite message with name and description strings that are empty by default; static setters store a
 * value and set its presence bit, and dispatch serves the registered default instance, new
 * instances and builders.
 */
package unnamed;

public final class ProtoNameMessage
extends
CompactMessage {
	private int bitField0;

	private String name = "";
	private String description = "";

	public static void setName(ProtoNameMessage instance, String value) {
		// getClass() throws NullPointerException on a null value before any field or bit changes.
		value.getClass();
		instance.bitField0 |= 0x00000001;
		instance.name = value;
	}

	public static void setDescription(ProtoNameMessage instance, String value) {
		value.getClass();
		instance.bitField0 |= 0x00000002;
		instance.description = value;
	}

	public static ProtoNameMessageBuilder newBuilder() {
		return (ProtoNameMessageBuilder) defaultInstance.createBuilder();
	}

	private static final ProtoNameMessage defaultInstance;

	static {
		defaultInstance = new ProtoNameMessage();
		CompactMessage.registerDefaultInstance(ProtoNameMessage.class, defaultInstance);
	}

	@Override
	public final Object dispatch(int method) {
		// Codes are shifted down by one, so method 4 reaches case 3 and returns a new message.
		return switch (method - 1) {
			case 0 -> (byte) 1;
			case 2 -> new CompactMessageInfo(
					defaultInstance, "",
					new Object[]{
							"",
							"",
							""
					});
			case 3 -> new ProtoNameMessage();
			case 4 -> new ProtoNameMessageBuilder(defaultInstance);
			case 5 -> ProtoNameMessage.defaultInstance;
			default -> throw null;
		};
	}
}
