// Stand-in for the Kotlin standard library's array-as-list wrapper (obfuscated), used by the ads setup.
package unnamed;

import java.util.AbstractList;

public final class ArrayWrapper extends AbstractList {
    private final Object[] values;

    public ArrayWrapper(Object[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
