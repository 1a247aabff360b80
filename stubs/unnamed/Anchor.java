// Stand-in for an anchor kind of a library's anchored points (AnchoredPoint).
package unnamed;

public enum Anchor {
    DEFAULT
}
