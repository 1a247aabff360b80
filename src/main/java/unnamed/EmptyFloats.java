package unnamed;

public abstract class EmptyFloats {

    static {
        // Sets the low byte of the first word.
        LongArrayHolder.words[0] |= 0xFFL;
    }

    /**
     * The first read of EMPTY runs the static block above. The array has length zero and is shared
     * by all callers.
     */
    final static public float[] EMPTY = new float[0];

}
