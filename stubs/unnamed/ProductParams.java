// Stand-in for Play Billing's QueryProductDetailsParams.Product (from a ProductSpec) and
// BillingFlowParams.ProductDetailsParams (from an Api builder whose first is the ProductData, second the offer token).
package unnamed;

public final class ProductParams {
    public ProductSpec spec;
    public ProductData details;
    public String offerToken;

    public ProductParams(ProductSpec spec) {
        this.spec = spec;
    }

    public ProductParams(Api builder) {
        this.details = (ProductData) builder.first;
        this.offerToken = (String) builder.second;
    }
}
