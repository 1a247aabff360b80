/*
 * Declares the per-message schema operations: merging, sizing, hashing and comparing fields,
 * checking initialization, writing, making immutable and creating instances.
 */
package unnamed;

import java.io.IOException;

public interface ProtoSchema {
   void mergeFrom(Object message, Object other);

   int getSerializedSize(MessageBase message);

   int hashFields(FieldsHolder fields);

   boolean sameFields(FieldsHolder a, FieldsHolder b);

   boolean isInitialized(Object message);

   void writeTo(Object message, IndexedPickerListener writer) throws IOException;

   void makeImmutable(Object message);

   FieldsHolder newInstance();
}
