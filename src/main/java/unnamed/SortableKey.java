/*
 * Ordering key compared by majorKey, then by minorKey. Both labels must be non-null but play no
 * part in the ordering.
 */
package unnamed;

public final class SortableKey implements Comparable {
    public final int majorKey;
    public final int minorKey;
    public final String majorLabel;
    public final String minorLabel;

    public SortableKey(int majorKey, String majorLabel, int minorKey, String minorLabel) {
        majorLabel.getClass();
        minorLabel.getClass();
        this.majorKey = majorKey;
        this.minorKey = minorKey;
        this.majorLabel = majorLabel;
        this.minorLabel = minorLabel;
    }

    @Override
    public final int compareTo(Object obj) {
        SortableKey other = (SortableKey) obj;
        other.getClass();
        int i = majorKey - other.majorKey;
        int i2 = minorKey - other.minorKey;
        // The major difference decides unless it is zero. For example, keys (2, 5) and (2, 3) give
        // 0 and then 2, so the result is 2.
        if (i == 0) {
            return i2;
        }
        return i;
    }
}
