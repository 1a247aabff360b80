// Merged obfuscated class. Kind 3: the app's rewarded-ad load callback of AdController; the stand-in SDK fetches
// no ad, so it is never called.
package unnamed;

public final class TaggedCallback {
    public final int kind;
    public final Object target;

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
