/*
 * Wraps a WrappedRequest, handing it unchanged to BaseWrapper with no added behavior.
 */
package unnamed;

public final class RequestWrapper extends BaseWrapper {
    public RequestWrapper(WrappedRequest request) {
        super(request);
    }
}
