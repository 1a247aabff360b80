// Stand-in for androidx.activity's IntentSenderRequest: the IntentSender to start for a result.
package androidx.activity.result;

import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Holds only the IntentSender, unlike androidx, whose request also carries a fill-in intent and
 * flags.
 */
public final class IntentSenderRequest {
    private final IntentSender intentSender;

    IntentSenderRequest(IntentSender intentSender) {
        this.intentSender = intentSender;
    }

    public IntentSender getIntentSender() {
        return intentSender;
    }

    public static final class Builder {
        private final IntentSender intentSender;

        public Builder(IntentSender intentSender) {
            this.intentSender = intentSender;
        }

        public Builder(PendingIntent pendingIntent) {
            this(pendingIntent.getIntentSender());
        }

        public IntentSenderRequest build() {
            return new IntentSenderRequest(intentSender);
        }
    }
}
