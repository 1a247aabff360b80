/*
 * A SearchBase that splits on one delimiter character. indexOfDelimiter scans forward from n and
 * returns the first matching position or -1, and nextIndex steps over exactly that one character.
 */
package unnamed;

public final class CharIndexFinder extends SearchBase {
    public final DelimiterChar delimiter;

    public CharIndexFinder(IndexedPickerListener indexedPickerListener, CharSequence charSequence, DelimiterChar delimiterChar) {
        this.delimiter = delimiterChar;
        super(indexedPickerListener, charSequence);
    }

    @Override
    public final int nextIndex(int n) {
        return n + 1;
    }

    @Override
    public final int indexOfDelimiter(int n) {
        CharSequence charSequence = this.text;
        int n2 = charSequence.length();
        // n is checked against the text length before the scan, so an out-of-range start is
        // rejected rather than silently returning -1.
        Indexes.checkBounds(n, n2);
        for (int i = n; i < n2; ++i) {
            boolean bl = charSequence.charAt(i) == this.delimiter.character;
            if (!bl) continue;
            return i;
        }
        return -1;
    }
}
