/*
 * A lite protocol message with a version (field 1), key bytes (field 2) and a params submessage
 * (field 3). A single default instance is registered in the static block. That instance backs
 * parsing, the builder and the parser through dynamicMethod. Setters exist only for the key bytes
 * and params, and version is read-only here.
 */
package unnamed;

public final class KeyValueParams extends LiteMessage {
   public static final int KEY_VALUE_FIELD_NUMBER = 2;
   public static final int PARAMS_FIELD_NUMBER = 3;
   private static final KeyValueParams DEFAULT_INSTANCE = new KeyValueParams();
   public static final int VERSION_FIELD_NUMBER = 1;
   /**
    * Bit 1 records that params_ was set through setParams.
    */
   private int bitField0_;
   private ParamsMessage params_;
   private static volatile MessageParser PARSER;
   private int version_;
   private ByteData keyValue_;

   public KeyValueParams() {
      // Key bytes start as ByteData.EMPTY, so getKeyValue does not return null for a new message.
      this.keyValue_ = ByteData.EMPTY;
   }

   public static KeyValueParams parseFrom(ByteData data, ExtensionLookup extensions) {
      return (KeyValueParams)LiteMessage.parseFrom(DEFAULT_INSTANCE, data, extensions);
   }

   public static MessageParser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static KeyValueParamsBuilder newBuilder() {
      return (KeyValueParamsBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final void setKeyValue(LiteralByteData keyValue) {
      this.keyValue_ = keyValue;
   }

   public final void setParams(ParamsMessage params) {
      this.params_ = params;
      this.bitField0_ |= 1;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The operation code is mapped through Ordinals.indexOf. Cases 0 and 2 to 6 return the byte
      // 1, the field layout, a new message, a builder, the default instance and the parser.
      switch(Ordinals.indexOf(method)) {
      case 0:
         return (byte)1;
      case 2:
         Object[] fieldNames = new Object[]{"bitField0_", "version_", "keyValue_", "params_"};
         KeyValueParams defaults = DEFAULT_INSTANCE;
         return new MessageInfo(defaults, "", fieldNames);
      case 3:
         return new KeyValueParams();
      case 4:
         return new KeyValueParamsBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking on the volatile PARSER creates one parser lazily and shares it
         // across threads.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized (KeyValueParams.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultInstanceParser();
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         // Codes without a case, including index 1, end in a NullPointerException.
         throw null;
      }
   }

   public final ByteData getKeyValue() {
      return this.keyValue_;
   }

   public final ParamsMessage getParams() {
      ParamsMessage params = this.params_;
      // An unset params field reads as the ParamsMessage default instance, so callers never get
      // null.
      if (params == null) {
         params = ParamsMessage.getDefaultInstance();
      }

      return params;
   }

   public final int getVersion() {
      return this.version_;
   }

   static {
      LiteMessage.registerDefaultInstance(KeyValueParams.class, DEFAULT_INSTANCE);
   }
}
