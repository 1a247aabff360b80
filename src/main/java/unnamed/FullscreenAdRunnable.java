/*
 * Runnable that passes its stored ad and event to one of two static MaxFullscreenAdImpl methods,
 * chosen by kind.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public final class FullscreenAdRunnable implements Runnable {
    public final int kind;
    public final MaxFullscreenAdImpl ad;
    public final com.applovin.impl.e3 event;

    public FullscreenAdRunnable(MaxFullscreenAdImpl ad, com.applovin.impl.e3 event, int kind) {
        this.kind = kind;
        this.ad = ad;
        this.event = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        com.applovin.impl.e3 event = this.event;
        MaxFullscreenAdImpl ad = this.ad;
        // Only kind 0 selects q; any other value, such as 1 or 7, selects u.
        switch (kind) {
            case 0:
                MaxFullscreenAdImpl.q(ad, event);
                break;
            default:
                MaxFullscreenAdImpl.u(ad, event);
                break;
        }
    }
}
