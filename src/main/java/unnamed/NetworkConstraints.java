/*
 * Holds a set of run conditions in final fields: a required network type, four device-state flags,
 * two content-trigger delays, a set of content URI triggers and a holder for a platform
 * NetworkRequest. DEFAULT carries the unconstrained values, and the copy constructor takes the
 * source's references as they are. equals and hashCode cover the same fields, so equal instances
 * always hash equal. The network request is always read through getNetworkRequest rather than
 * stored directly.
 */
package unnamed;

import android.net.NetworkRequest;

import java.util.Set;

public final class NetworkConstraints {
    /**
     * Built by the no-argument constructor: NOT_REQUIRED network, every flag false and both delays
     * -1.
     */
    public static final NetworkConstraints DEFAULT = new NetworkConstraints();
    public final ConstraintsBuilder requestHolder;
    public final NetworkType networkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;
    public final Set contentUriTriggers;

    /**
     * Assigns each field by reference, so requestHolder and contentUriTriggers are the same
     * objects as in copy, not duplicates.
     */
    public NetworkConstraints(NetworkConstraints copy) {
        this.requiresCharging = copy.requiresCharging;
        this.requiresDeviceIdle = copy.requiresDeviceIdle;
        this.requestHolder = copy.requestHolder;
        this.networkType = copy.networkType;
        this.requiresBatteryNotLow = copy.requiresBatteryNotLow;
        this.requiresStorageNotLow = copy.requiresStorageNotLow;
        this.contentUriTriggers = copy.contentUriTriggers;
        this.contentTriggerUpdateDelayMillis = copy.contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = copy.contentTriggerMaxDelayMillis;
    }

    /**
     * @return The desired network request.
     */
    public NetworkRequest getNetworkRequest() {
        return (NetworkRequest) requestHolder.networkRequest;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || NetworkConstraints.class != other.getClass()) {
            return false;
        } else {
            NetworkConstraints that = (NetworkConstraints) other;
            if (this.requiresCharging != that.requiresCharging) {
                return false;
            } else if (this.requiresDeviceIdle != that.requiresDeviceIdle) {
                return false;
            } else if (this.requiresBatteryNotLow != that.requiresBatteryNotLow) {
                return false;
            } else if (this.requiresStorageNotLow != that.requiresStorageNotLow) {
                return false;
            } else if (this.contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) {
                return false;
            } else if (this.contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) {
                return false;
            } else if (!Equality.areEqual(this.getNetworkRequest(), that.getNetworkRequest())) {
                return false;
            } else if (this.networkType != that.networkType) {
                return false;
            } else {
                // contentUriTriggers must be non-null here, or this call throws
                // NullPointerException.
                return this.contentUriTriggers.equals(that.contentUriTriggers);
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from networkType's hash, so networkType must be non-null; each further field is
        // mixed in with the multiplier 31.
        int result = this.networkType.hashCode();
        result = 31 * result + (this.requiresCharging ? 1 : 0);
        result = 31 * result + (this.requiresDeviceIdle ? 1 : 0);
        result = 31 * result + (this.requiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (this.requiresStorageNotLow ? 1 : 0);
        // Folds the long into an int by XORing its high half into its low half: for -1L,
        // 0xFFFFFFFFFFFFFFFF ^ 0x00000000FFFFFFFF = 0xFFFFFFFF00000000, which casts to 0.
        result = 31 * result + ((int) (this.contentTriggerUpdateDelayMillis ^ this.contentTriggerUpdateDelayMillis >>> 32));
        result = 31 * result + ((int) (this.contentTriggerMaxDelayMillis ^ this.contentTriggerMaxDelayMillis >>> 32));
        result = 31 * result + this.contentUriTriggers.hashCode();
        // A null request adds 0, matching the null handling in equals.
        result = 31 * result + (this.getNetworkRequest() != null ? this.getNetworkRequest().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The network request does not appear in this text.
        return "Constraints{requiredNetworkType=" + this.networkType + ", requiresCharging=" + this.requiresCharging + ", requiresDeviceIdle=" + this.requiresDeviceIdle + ", requiresBatteryNotLow=" + this.requiresBatteryNotLow + ", requiresStorageNotLow=" + this.requiresStorageNotLow + ", contentTriggerUpdateDelayMillis=" + this.contentTriggerUpdateDelayMillis + ", contentTriggerMaxDelayMillis=" + this.contentTriggerMaxDelayMillis + ", contentUriTriggers=" + this.contentUriTriggers + ", }";
    }

    /**
     * Stores every argument unchecked; a null networkType or contentUriTriggers is accepted here
     * but makes hashCode, and equals on the triggers, throw.
     */
    public NetworkConstraints(ConstraintsBuilder requestHolder, NetworkType requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        this.requestHolder = requestHolder;
        this.networkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    /**
     * Builds the unconstrained values; -1 stands for both delays, and the shared
     * SuspendFailure.INSTANCE serves as the trigger set.
     */
    public NetworkConstraints() {
        this.requestHolder = new ConstraintsBuilder(null);
        this.networkType = NetworkType.NOT_REQUIRED;
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        this.contentTriggerUpdateDelayMillis = -1L;
        this.contentTriggerMaxDelayMillis = -1L;
        this.contentUriTriggers = SuspendFailure.INSTANCE;
    }
}
