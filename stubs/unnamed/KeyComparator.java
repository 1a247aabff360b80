// Stand-in for the key equality of a library's persistent hash index.
package unnamed;

public interface KeyComparator {
    boolean same(Object a, Object b);
}
