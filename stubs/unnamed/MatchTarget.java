// Stand-in for emoji2's TypefaceEmojiRasterizer with its status flags (KeyOutputFormat).
package unnamed;

public class MatchTarget {
    public int flags;
}
