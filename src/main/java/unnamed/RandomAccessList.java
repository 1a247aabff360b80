/*
 * A List type that also marks fast indexed access and adds slice(int), which returns the same
 * type.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList slice(int i);
}
