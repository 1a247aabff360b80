// Stand-in for Play Billing's internal immutable list (obfuscated), the product list of QueryProductDetailsParams.
package unnamed;

import java.util.AbstractList;

public class ProductList extends AbstractList {
    private final Object[] items;

    ProductList(Object... items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
