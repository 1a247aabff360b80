// Stand-in for Mobile Vision's Text (play-services-vision): a recognised line or word (element)
// with its value and the parts it is made of (a line's words; a word has none).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RecognizedText {
    public final String value;
    public final List<RecognizedText> components = new ArrayList<>();

    public RecognizedText(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public List<? extends RecognizedText> getComponents() {
        return components;
    }
}
