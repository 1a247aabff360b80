// Stand-in for Mobile Vision's TextBlock (play-services-vision): a paragraph of text whose
// components are its lines.
package unnamed;

public final class RecognizedBlock extends RecognizedText {
    public RecognizedBlock(String value) {
        super(value);
    }
}
