// Stand-in for a library adapter base with an optional int setting (DefaultAdapter).
package unnamed;

public class AdapterBase {
    public final int value;

    public AdapterBase() {
        this(0);
    }

    public AdapterBase(int value) {
        this.value = value;
    }
}
