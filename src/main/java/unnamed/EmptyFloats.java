package unnamed;

public abstract class EmptyFloats {

    /**
     * The array has length zero and is shared
     * by all callers.
     */
    final static public float[] EMPTY = new float[0];

}
