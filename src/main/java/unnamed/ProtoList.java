/*
 * Defines a lite protobuf message whose dynamicMethod answers the runtime's numbered requests. The
 * static block creates the shared default instance and registers it with ProtoMessageLite.
 */
package unnamed;

public final class ProtoList extends ProtoMessageLite {
	private int bitField0_;
	private ProtoHeader header_;
	private ProtoBody body_;

	public ProtoList() {
	}

	@Override
	public final Object dynamicMethod(int i) {
		ProtoList defaultInstance = DEFAULT_INSTANCE;

		// Request i is matched on i - 1: request 1 gives (byte) 1, 3 a schema, 4 a new message, 5
		// a builder and 6 the default instance. Any other request throws a NullPointerException.
		int method = i - 1;
		if (method != 0) {
			if (method != 2) {
				if (method != 3) {
					if (method != 4) {
						if (method != 5) {
							throw null;
						}
						return defaultInstance;
					}
					return new ProtoListBuilder(defaultInstance);
				}
				return new ProtoList();
			} else {
				return new RawListSchema(defaultInstance, "", new Object[]{"", "", ""});
			}
		} else {
			return (byte) 1;
		}
	}

	private static final ProtoList DEFAULT_INSTANCE;

	static {
		ProtoList protoList = new ProtoList();
		DEFAULT_INSTANCE = protoList;
		ProtoMessageLite.registerDefaultInstance(ProtoList.class, protoList);
	}
}
