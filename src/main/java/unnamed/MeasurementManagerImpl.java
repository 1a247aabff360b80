/*
 * Wraps an Android MeasurementManager by passing it unchanged to the MeasurementApi constructor.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementManagerImpl extends MeasurementApi {
   public MeasurementManagerImpl(MeasurementManager manager) {
      super(manager);
   }
}
