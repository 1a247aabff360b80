/*
 * Value object for a closed data-store state that carries an optional cause, compared and hashed
 * by that cause alone.
 */
package unnamed;

public final class ClosedWithCause extends DataStoreClosed {
    public final Throwable cause;

	@Override
	public final boolean equals(Object other) {
        // Equality ignores identity and depends only on the two causes.
        return other instanceof ClosedWithCause && Equality.areEqual(cause, ((ClosedWithCause) other).cause);
	}

	@Override
	public final int hashCode() {
        return cause != null ? cause.hashCode() : 0;
	}

	@Override
	public final String toString() {
		return "Closed(" + cause + ")";
	}

    public ClosedWithCause(Throwable cause) {
        this.cause = cause;
    }
}
