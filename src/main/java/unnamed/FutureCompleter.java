/*
 * Completes a SafeFuture at most once, with either a value or an exception, and then drops its
 * references to the tag, the future and the cancellation future. attemptedSetting records any
 * completion call, even one that did not win. finalize uses that flag to decide whether to resolve
 * cancellationFuture, and it fails a still-pending future with a message that includes the tag.
 */
package unnamed;

public final class FutureCompleter {
    public Object tag;
    public SafeFuture future;
    public ResolvableResult cancellationFuture;
    public boolean attemptedSetting;

    public final void set(Object value) {
        attemptedSetting = true;
        SafeFuture future = this.future;
        if (future != null) {
            DelegateFuture delegate = future.delegate;
            // A null value is stored as NULL_RESULT, so a compare-and-set from null still marks
            // the future complete. For example, set(null) stores NULL_RESULT instead of leaving
            // the slot empty.
            Object result = value == null ? ResolvableFutureBase.NULL_RESULT : value;
            // The compare-and-set succeeds only while no result is stored, so a second set keeps
            // the first result and leaves the fields in place.
            if (ResolvableFutureBase.ATOMIC_HELPER.casValue(delegate, null, result)) {
                ResolvableFutureBase.complete(delegate);
                // Clearing the fields means later calls and finalize find future null and do
                // nothing to it.
                tag = null;
                this.future = null;
                this.cancellationFuture = null;
            }
        }
    }

    public final void setException(Throwable error) {
        attemptedSetting = true;
        SafeFuture future = this.future;
        if (future != null && future.delegate.setException(error)) {
            tag = null;
            this.future = null;
            cancellationFuture = null;
        }
    }

    /** Fails the future if this completer is collected before completing it. */
    @Override
    public final void finalize() {
        SafeFuture future = this.future;
        if (future != null) {
            ResolvableFutureBase delegate = future.delegate;
            if (!delegate.isDone()) {
                delegate.setException(new CompleterException("The completer object was garbage collected - this future would otherwise never complete. The tag was: "
                        + tag, 1));
            }
        }
        // cancellationFuture is resolved with null only when neither set nor setException was ever
        // called.
        if (!attemptedSetting) {
            ResolvableResult cancellationFuture = this.cancellationFuture;
            if (cancellationFuture != null) {
                cancellationFuture.set(null);
            }
        }
    }
}
