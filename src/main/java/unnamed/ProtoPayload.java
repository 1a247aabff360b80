/*
 * Concrete message with two list fields, a bit field and a version number; its single default
 * instance is created and registered with LiteMessageBase when the class loads.
 */
package unnamed;

public final class ProtoPayload extends LiteMessageBase {
   private static final ProtoPayload DEFAULT_INSTANCE;
   private int bitField;
   private FieldList firstField;
   private FieldList secondField;
   private int version;

   static {
      ProtoPayload instance = new ProtoPayload();
      DEFAULT_INSTANCE = instance;
      LiteMessageBase.registerDefaultInstance(ProtoPayload.class, instance);
   }

   @Override
   public final Object dispatchMethod(int method) {
      // Codes are shifted down by one: 1 returns byte 1, 3 returns schema info, 4 a new instance,
      // 5 a ProtoSingleton wrapping the default instance, and 6 the default instance; any other
      // code, such as 2, throws NullPointerException.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2: {
            Object[] objects = {"", "", "", "", ProtoDefault.DEFAULT_VALUE};
            return new RawProtoInfo(DEFAULT_INSTANCE, "", objects);
         }
         case 3:
            return new ProtoPayload();
         case 4:
            return new ProtoSingleton(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }
}
