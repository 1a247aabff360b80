// Stand-in for a library's adapter contract (TimeAdapterContract).
package unnamed;

public interface BaseContract {
}
