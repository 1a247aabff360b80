// Stand-in for DataStore's closed state (ClosedWithCause).
package unnamed;

public abstract class DataStoreClosed {
}
