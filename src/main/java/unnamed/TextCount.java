/*
 * Plain mutable holder that pairs a string with an integer count.
 */
package unnamed;

public final class TextCount {
    public String text;
    public int count;
}
