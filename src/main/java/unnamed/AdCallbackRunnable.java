/*
 * Packages one deferred callback as a Runnable: a constructor records a type code, a target, an
 * argument and a flag, and run() picks which static call receives them, casting the target and
 * argument to the types that branch expects.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;

public final class AdCallbackRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.argument;
        Object obj2 = this.target;
        boolean z = this.flag;
        // Types 0 and 1 have their own branches; any other value, negative ones included, takes
        // the default request-listener call, so a mismatched target or argument only fails with
        // ClassCastException when run() executes.
        switch (i) {
            case 0:
                com.applovin.impl.i0.a((com.applovin.impl.i0) obj2, z, (Runnable) obj);
                return;
            case 1:
                com.applovin.impl.v2.m(z, (MaxAdRevenueListener) obj2, (MaxAd) obj);
                return;
            default:
                com.applovin.impl.v2.u(z, (MaxAdRequestListener) obj2, (String) obj);
                return;
        }
    }

    public AdCallbackRunnable(com.applovin.impl.i0 i0Var, boolean z, Runnable runnable) {
        this.type = 0;
        this.target = i0Var;
        this.flag = z;
        this.argument = runnable;
    }

    public AdCallbackRunnable(int i, Object obj, Object obj2, boolean z) {
        this.type = i;
        this.flag = z;
        this.target = obj;
        this.argument = obj2;
    }
}
