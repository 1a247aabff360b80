/*
 * Creates a binder for the "HpoaService" service only when ServiceSupport reports support for the
 * activity; otherwise hpoaService stays null and callers must check it. The binder gets the
 * application context, not the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class HpoaConnector implements ServiceConnector {
    public final Activity activity;
    public final ServiceBinder hpoaService;

    public HpoaConnector(Intent intent, Activity activity) {
        this.activity = activity;
        if (ServiceSupport.isSupported(activity)) {
            this.hpoaService = new ServiceBinder(activity.getApplicationContext(), "HpoaService", intent, new BinderFactory(9));
        } else {
            this.hpoaService = null;
        }
    }
}
