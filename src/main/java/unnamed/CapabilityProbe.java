/*
 * Base probe whose default answers report the capability as disabled and unsupported for any input
 * array.
 */
package unnamed;

public abstract class CapabilityProbe {
    public boolean isEnabled() {
        return false;
    }

    public boolean isSupportedFor(int[] values) {
        return false;
    }
}
