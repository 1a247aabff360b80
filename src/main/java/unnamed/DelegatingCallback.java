/*
 * Pairs a target object with an integer kind tag; the listener constructor fixes kind at 2 and
 * targets the listener's product list.
 */
package unnamed;

public final class DelegatingCallback {

    public final Object target;
    public final int kind;

    public DelegatingCallback(IndexedPickerListener listener) {
        this.kind = 2;
        this.target = (ProductList) listener.products;
    }

    public DelegatingCallback(int kind, Object holder) {
        this.kind = kind;
        this.target = holder;
    }
}
