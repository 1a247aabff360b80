/*
 * Contract for collecting signals for a Context, completing through a SignalContinuation.
 */
package unnamed;

import android.content.Context;

public interface SignalCollector
{
	Object collectSignals(Context context, ads_mobile_sdk.oa params, SignalContinuation signalContinuation);
}
