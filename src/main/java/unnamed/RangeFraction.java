package unnamed;

public abstract class RangeFraction {
  public float start;
  public float end;

  /**
   * Returns the fraction of the range at which {@code value} lies, where {@code from} maps to 0 and
   * {@code to} maps to 1.
   */
  public static float fractionOf(float value, float from, float to) {
    return 1.0F - (value - to) / (from - to);
  }
}
