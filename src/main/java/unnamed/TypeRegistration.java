/*
 * Pairs a class with a new, empty, mutable list of entries for it.
 */
package unnamed;

import java.util.ArrayList;

public final class TypeRegistration {
    public final ArrayList entries;
    public final Class type;

    public TypeRegistration(Class cls) {
        entries = new ArrayList<>();
        type = cls;
    }
}
