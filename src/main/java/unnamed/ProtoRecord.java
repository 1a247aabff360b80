/*
 * Defines a protobuf message whose setters record each field they set as a bit in bitField.
 * dynamicMethod sends each request number through DispatchMap.SWITCH_MAP to create a message, a
 * builder, the schema or the parser, or to return the default instance that the static block
 * builds and registers.
 */
package unnamed;

import java.util.List;

public final class ProtoRecord extends ProtoMessage {
	private int bitField;
	private String name;
	private String description;
	private long timestamp;
	private int kind;
	private long expiry;
	private FieldList items;
	private FieldList extras;
	private String label;

	public ProtoRecord() {
		name = "";
		description = "";
		items = ProtoLists.EMPTY;
		label = "";
		extras = items;
	}

	public static ProtoRecordBuilder newBuilder() {
		return (ProtoRecordBuilder) (MessageType) DEFAULT_INSTANCE.dynamicMethod(5);
	}

	private static final ProtoRecord DEFAULT_INSTANCE;
	private static volatile Parser PARSER;

	@Override
	public final Object dynamicMethod(int i) {
		switch (DispatchMap.SWITCH_MAP[i - 1]) {
		case 1:
			return new ProtoRecord();
		case 2:
			return new ProtoRecordBuilder(DEFAULT_INSTANCE);
		case 3:
			return new RawSchema(DEFAULT_INSTANCE, "", new Object[] {
				"", "", "", "", "", Defaults.VERIFIER, "", "", "", "", ItemType.class
			});
		case 4:
			return DEFAULT_INSTANCE;
		case 5:
			// The parser is created lazily with double-checked locking on the class. PARSER is
			// volatile and is read again under the lock, so only one ProtoParser is ever stored.
			Parser parser = PARSER;
			if (parser == null) {
				Class cls = ProtoRecord.class;
				synchronized (cls) {
					parser = PARSER;
					if (parser == null) {
						parser = new ProtoParser();
						PARSER = parser;
					}
				}
			}
			return parser;
		case 6:
			return (byte)1;
		case 7:
			return null;
		}
		Immutables.fail();
		return null;
	}

	static {
		ProtoRecord cls = new ProtoRecord();
		DEFAULT_INSTANCE = cls;
		ProtoMessage.registerDefaultInstance(ProtoRecord.class, cls);
	}

	public final void setTimestamp(long value) {
		bitField |= 0x10;
		timestamp = value;
	}

	/**
	 * Appends to extras. An immutable list is first replaced by fl.grow with capacity 10 when
	 * empty, or twice its size otherwise, so size 4 gives capacity 8.
	 */
	public final void addAllItems(List items) {
		FieldList fl = extras;
		if (!fl.isMutable()) {
			int size = fl.size();
			extras = fl.grow(size == 0 ? 10 : size << 1);
		}
		ListHelper.addAll(items, extras);
	}

	public final void setName(String value) {
		// A null value throws a NullPointerException here, before bitField or name change.
		value.getClass();
		bitField |= 1;
		name = value;
	}

	public final void setExpiry(long value) {
		bitField |= 0x20;
		expiry = value;
	}
}
