/*
 * Stores a text string on a ResultHelper base; a kind of 0 makes construction fail with a
 * NullPointerException.
 */
package unnamed;

public final class TextTag extends ResultHelper {
   public final String text;

   public TextTag(int kind, String text) {
      super();
      if (kind == 0) {
         throw null;
      } else {
         this.text = text;
      }
   }
}
