// Stand-in for emoji2's EmojiProcessor callback as KeyOutputFormat implements it.
package unnamed;

public interface TextMatchCallback {
    boolean filter(CharSequence text, int start, int end, MatchTarget target);
}
