// Stand-in for the factory of Play Billing's internal immutable list (obfuscated ImmutableList.of).
package unnamed;

public final class ProductListFactory {
    public static ProductList create(Object item) {
        return new NonEmptyList(item);
    }
}
