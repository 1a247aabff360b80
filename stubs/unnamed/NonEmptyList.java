// Stand-in for Play Billing's internal one-item immutable list (obfuscated).
package unnamed;

public final class NonEmptyList extends ProductList {
    NonEmptyList(Object item) {
        super(item);
    }
}
