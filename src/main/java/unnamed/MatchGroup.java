/*
 * Holds one matched string and its IndexRange, compared and hashed by value.
 */
package unnamed;

public final class MatchGroup {
    public final String value;
    public final IndexRange range;

    public MatchGroup(String value, IndexRange range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MatchGroup) {
                MatchGroup matchGroup = (MatchGroup) other;
                // Both fields must be non-null: a null value or range can throw
                // NullPointerException here and in hashCode.
                if (this.value.equals(matchGroup.value) && this.range.equals(matchGroup.range)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.value.hashCode();

        // Computed as 31 times the value's hash plus the range's hash, so groups equal under
        // equals hash alike.
        return this.range.hashCode() + (i * 31);
    }

    @Override
    public final String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }
}
