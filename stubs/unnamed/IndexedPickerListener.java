// Merged obfuscated class. Kind 0: stand-in for Play Billing's QueryProductDetailsParams.Builder (setProducts).
package unnamed;

public final class IndexedPickerListener {
    public final int kind;
    public ProductList products;

    public IndexedPickerListener(int kind) {
        this.kind = kind;
    }

    public void setProducts(ProductList products) {
        this.products = products;
    }
}
