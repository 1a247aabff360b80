// Stand-in for Play Billing's ProductDetails (obfuscated): the product id and type; getOffer() gives the offer, if any.
package unnamed;

public final class ProductData {
    public final String productId;
    public final String productType;

    public ProductData(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public Offer getOffer() {
        return null;
    }

    public static final class Offer {
        public String offerToken;
    }
}
