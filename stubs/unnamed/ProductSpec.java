// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (obfuscated).
package unnamed;

public final class ProductSpec {
    public String productId;
    public String productType;
}
