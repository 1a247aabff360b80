/*
 * Concrete AdapterBase with a no-argument constructor and one that passes an int to super.
 */
package unnamed;

public class DefaultAdapter extends AdapterBase {
    public DefaultAdapter() {}

    public DefaultAdapter(int value) {
        super(value);
    }
}
