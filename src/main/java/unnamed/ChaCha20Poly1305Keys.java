/*
 * Holds static registration objects for one key type: a registry, a key handler and a symmetric
 * template for the ChaCha20-Poly1305 type URL. registerAll runs once at class initialization,
 * before the template is assigned.
 */
package unnamed;

public abstract class ChaCha20Poly1305Keys {
    
    public static final KeyTypeRegistry registry =
            new KeyTypeRegistry(go.class, ChaCha20Poly1305KeyProto.class, new ChaCha20Poly1305Serializer(10));

    public static final KeyHandler keyHandler = new KeyHandler();

    static {
        ChaCha20Poly1305Registration.registerAll();
    }

    public static final KeyTemplateInfo chaChaTemplate = new KeyTemplateInfo(
            "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
            ChaCha20Poly1305KeyProto.class,
            hw0.SYMMETRIC
    );

}
