// Merged obfuscated class. Kind 8: the AdCallback the app gives AdController. Kind 28: stand-in for the Google HTTP
// client's GsonFactory (the JSON factory of DriveConfig).
package unnamed;

public final class CipherProviderFactory implements AdCallback {
    public final int kind;

    public CipherProviderFactory(int kind) {
        this.kind = kind;
    }
}
