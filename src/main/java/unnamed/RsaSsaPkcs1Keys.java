/*
 * Registers, while the class loads, the static pieces used for RSA SSA PKCS1 keys: primitive
 * constructors that turn private keys into PublicKeySign and public keys into PublicKeyVerify,
 * legacy managers for the private and public key types, a key creator and a compatibility level.
 * All of it is set in a single static initializer, so every field is ready before any outside
 * access.
 */
package unnamed;

public abstract class RsaSsaPkcs1Keys {
    public static final PrimitiveConstructor privateKeySerialization;

    public static final PrimitiveConstructor publicKeySerialization;

    public static final LegacyPrivateKeyManager legacyPrivateKeyManager;

    public static final LegacyPublicKeyManager legacyPublicKeyManager;

    public static final RsaSsaPkcs1KeyCreator helper;

    public static final int compatibilityLevel;

    static {
        IndexedFunction signFactory = new IndexedFunction(15);
        privateKeySerialization = new PrimitiveConstructor(RsaSsaPkcs1PrivateKey.class,
                PublicKeySign.class, signFactory);
        IndexedFunction verifyFactory = new IndexedFunction(16);
        publicKeySerialization = new PrimitiveConstructor(RsaSsaPkcs1PublicKey.class,
                PublicKeyVerify.class, verifyFactory);
        // The returned parser is not kept.
        RsaSsaPkcs1PrivateKeyProto.parser();
        // The Tink type URL names the key format this manager handles, and it must match the type
        // URL of the serialized keys it receives.
        legacyPrivateKeyManager = new LegacyPrivateKeyManager(
                "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey",
                PublicKeySign.class, KeyMaterialType.ASYMMETRIC_PRIVATE);
        RsaSsaPkcs1PublicKeyProto.parser();
        legacyPublicKeyManager = new LegacyPublicKeyManager(
                "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey",
                PublicKeyVerify.class, KeyMaterialType.ASYMMETRIC_PUBLIC);
        helper =
                new RsaSsaPkcs1KeyCreator();
        compatibilityLevel = 2;
    }
}
