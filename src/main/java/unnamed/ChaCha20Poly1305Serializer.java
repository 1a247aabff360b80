/*
 * Converts ChaCha20-Poly1305 parameters and keys between typed objects and their serialized proto
 * form, and builds a cipher primitive from a key. The same class also acts as a collection
 * factory, a failure listener and a set of static exception-throwing helpers, which lets one
 * instance be registered under many interfaces. Parsing and serializing are inverse pairs tied to
 * one type URL, with VariantConverter mapping between output prefix types and variants in both
 * directions. The type field is read only by createObject.
 */
package unnamed;

import com.eltefen.hi.DictionaryActivity;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.EOFException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ChaCha20Poly1305Serializer
        implements ProtoParametersParser, ProtoKeyParser, InstanceCreator, ProtoKeySerializer, ProtoParametersSerializer, PrimitiveBuilder, OnFailureListener {

    /**
     * Selects which collection createObject returns; the serialization methods ignore it.
     */
    public final int type;

    public ChaCha20Poly1305Serializer(int type) {
        this.type = type;
    }

    @Override
    public CipherParameters parseParameters(SerializedParameters api) throws GeneralSecurityException {
        KeyTemplateMessage c = (KeyTemplateMessage) api.template;

       // A template for any other key type is passed to Immutables.failWith together with its URL,
       // before its value is parsed.
       if (!c.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            Immutables.failWith(c.getTypeUrl(), "Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ");
           return null;
       }

       try {
           // The format message is parsed only to check that the bytes are well formed. Its result
           // is discarded, because the parameters carry nothing but the variant.
           ChaChaFormatMessage.parseFrom(c.getValue(), ProtoExtensionRegistry.empty());
       } catch (InvalidProtoException e) {
           throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
       }

       CipherVariant varianteOf = VariantConverter.toVariant(c.getOutputPrefixType());
       return new ChaChaParameters(varianteOf);
    }

    @Override
    public CipherKey parseKey(SerializedData obj) {
        try {
            SerializedKey e = (SerializedKey) obj;
            // Keys are matched on the same type URL as parameters, and a mismatch throws
            // IllegalArgumentException through throwIllegalArgument.
            if (!e.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                throwIllegalArgument("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
                return null;
            }

            try {
                ChaChaKeyMessage y = ChaChaKeyMessage.parseFrom(e.value, ProtoExtensionRegistry.empty());
                // Only key version 0 is accepted. Any other version throws
                // GeneralSecurityException, which the outer catch rethrows unchanged.
                if (y.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }

                CipherVariant varianteOf = VariantConverter.toVariant(e.outputPrefixType);

               byte[] varType = y.getKeyValue().toByteArray();
                // The variant comes from the serialized output prefix type, and the id requirement
                // is passed through as it was stored.
                return ChaChaKey.create(varianteOf, new DelegatingCallback(5, SecretBytes.copyOf(varType)), e.idRequirement);
            } catch (InvalidProtoException e2) {
                Immutables.fail("Parsing ChaCha20Poly1305Key failed");
                return null;
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions such as GeneralSecurityException leave a method that
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public SerializedKey serializeKey(CipherKey obj) {
        ChaChaKey e = (ChaChaKey) obj;
        KeyMessageBuilder p0 = ChaChaKeyMessage.newBuilder();
        byte[] bArr = ((SecretBytes) e.keyMaterial.target).toByteArray();
        ByteChunk n = ByteChunkBase.copyFrom(bArr, 0, bArr.length);
        p0.copyOnWrite();
        ((ChaChaKeyMessage) p0.instance).setKeyValue(n);
        ByteChunk i = ((ChaChaKeyMessage) p0.build()).toByteString();
        // Mirrors parseKey: the variant is mapped back to an output prefix type, and the key is
        // tagged SYMMETRIC under the same type URL.
        PrefixType varianteOf = VariantConverter.toPrefixType(e.parameters.variant);
        Integer idRequirement = e.idRequirement;
        return SerializedKey.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", i, KeyMaterialKind.SYMMETRIC, varianteOf, idRequirement);
    }

    @Override
    public SerializedParameters serializeParameters(CipherParameters gh) {
        ChaChaParameters e = (ChaChaParameters) gh;
        KeyTemplateBuilder A = KeyTemplateMessage.newBuilder();
        A.setTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        // Parameters always carry the empty default format message, matching parseParameters,
        // which reads only the output prefix type.
        A.setValue(ChaChaFormatMessage.getDefaultInstance().toByteString());
        A.setOutputPrefixType(VariantConverter.toPrefixType(e.variant));
        return SerializedParameters.create((KeyTemplateMessage) A.build());
    }

    @Override
    public Object getPrimitive(CipherKey obj) {
        try {
            ChaChaKey e = (ChaChaKey) obj;
            try {
                // A first createCipher call probes for a platform cipher; if it throws
                // GeneralSecurityException, a FallbackAead is returned instead.
                ChaCha20Cipher.createCipher();
            } catch (GeneralSecurityException e2) {
                // No usable cipher: fall back to the other implementation
                byte[] bArr = ((SecretBytes) e.keyMaterial.target).toByteArray();
                e.outputPrefix.getBytes();
                FallbackAead fallback = new FallbackAead();
                new ChaChaCore(bArr, 0);
                return fallback;
            }

            Cipher cipher = ChaCha20Cipher.createCipher();
            byte[] bArr = ((SecretBytes) e.keyMaterial.target).toByteArray();
            e.outputPrefix.getBytes();

            cipher.getProvider();
            ChaCha20Cipher chaCha2 = new ChaCha20Cipher();
            // When the platform cipher exists, the key is checked only after this compatibility
            // check. If the check fails, Immutables.fail gets the FIPS-mode message.
            if (!JsonUtil.isCompatible(1)) {
                Immutables.fail("Can not use ChaCha20Poly1305 in FIPS-mode.");
                return null;
            }

            // Exactly 32 bytes are required, so a 16-byte key throws InvalidKeyException, which
            // sneakyThrow passes on.
            if (bArr.length != 32) {
                throw new InvalidKeyException("The key length in bytes must be 32.");
            }
            new SecretKeySpec(bArr, "ChaCha20");
            return chaCha2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object createObject() {
        // Codes 16 to 23 select specific map, list and set kinds. Every other code, including
        // negatives, yields an ArrayDeque; for example, type 18 gives a TreeMap and type 5 an
        // ArrayDeque.
        switch (type) {

            case 16: return new OrderedTreeMap(true);
            case 17: return new LinkedHashMap<>();
            case 18: return new TreeMap<>();
            case 19: return new ConcurrentHashMap<>();
            case 20: return new ConcurrentSkipListMap<>();
            case 21: return new ArrayList<>();
            case 22: return new LinkedHashSet<>();
            case 23: return new TreeSet<>();
            default: return new ArrayDeque<>();
        }
    }

    @Override
    public void onFailure(Exception e) {
        String[] permissions = DictionaryActivity.notificationPermissions;
        // The failure is only handed to AppUtils.getStackTrace; it is neither rethrown nor
        // reported to the task.
        AppUtils.getStackTrace(e);
    }

    /**
     * Throws a checked {@link EOFException} without declaring it.
     */
    public static void throwUnchecked() {
        try {
            throw new EOFException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public static void throwIllegalArgumentAt(int i, int b, String prefix) {
        // The message is the prefix, then the number, then b as a character; for example, prefix
        // "bad " with i 3 and b 65 gives "bad 3A".
        String message = new StringBuilder(prefix).append(i).append((char) b).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIndexOutOfRange(long size, long fromIndex, long toIndex) {

        // The message lists the three bounds, for example "size=10 fromIndex=2 toIndex=12".
        String message = "size=" + size + " fromIndex=" + fromIndex + " toIndex=" + toIndex;
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwAssertion(Object leadingSegment) {
        throw new AssertionError(leadingSegment);
    }

    public static void throwEofNotFound(Object content, long limit) throws EOFException {
        // Because the backslash is escaped, the message starts with a backslash followed by n, not
        // a newline, and it ends with an ellipsis after the content.
        throw new EOFException("\\n not found: limit=" + limit + " content=" + content + '\u2026');
    }

    public static void throwThreadAssertion(Object i, Object type, Object unknownType) {
        throw new AssertionError("Thread " + i + type + unknownType);
    }

    public static void throwNumberFormat(Object key, Object value, String message) {
        // Key and value are appended straight after the message with no separator.
        throw new NumberFormatException(new StringBuilder(message).append(key).append(value).toString());
    }

    public static void throwWrapped(Object common_pref, String message) {
        throw new MalformedDataException(new StringBuilder(message).append((Object) common_pref.toString()).toString());
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentFormatted(String thisDescriptor, Object typeName, Object fullString, Object sub10) {
        throw new IllegalArgumentException(new StringBuilder(thisDescriptor).append(typeName).append(fullString).append(sub10).toString());
    }

    public static void throwIllegalArgumentFormattedChar(String thisDescriptor, Object typeName, Object fullString, Object sub10, int sub) {
        // Works like throwIllegalArgumentFormatted, with sub also appended as a single character.
        throw new IllegalArgumentException(new StringBuilder(thisDescriptor).append(typeName).append(fullString).append(sub10).append((char) sub).toString());
    }

    public static void throwIllegalArgumentObject(Object type) {
        throw new IllegalArgumentException(type.toString());
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
