/*
 * Callback that, given an activity, passes it along with the stored ad unit and sdk to q.c when
 * kind is 0, and to q.b for any other kind.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public final class MaxDebuggerLauncher implements com.applovin.impl.d.b {
    public final com.applovin.impl.sdk.l sdk;
    public final com.applovin.impl.n adUnit;
    public final int kind;

    public MaxDebuggerLauncher(com.applovin.impl.n adUnit, com.applovin.impl.sdk.l sdk, int kind) {
        this.kind = kind;
        this.adUnit = adUnit;
        this.sdk = sdk;
    }

    @Override
    public final void a(Activity activity) {
        int kind = this.kind;
        com.applovin.impl.sdk.l sdk = this.sdk;
        com.applovin.impl.n adUnit = this.adUnit;
        // The cast ties kind to the activity type: kind 0 needs a MaxDebuggerAdUnitDetailActivity
        // and any other kind a MaxDebuggerAdUnitWaterfallsListActivity, or a ClassCastException is
        // thrown.
        switch (kind) {
            case 0:
                com.applovin.impl.q.c(adUnit, sdk, (MaxDebuggerAdUnitDetailActivity) activity);
                break;
            default:
                com.applovin.impl.q.b(adUnit, sdk, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
                break;
        }
    }
}
