/*
 * When notified of initialization, schedules an EmojiRetryRunnable on the main looper 500 ms
 * later, then removes itself from the registry.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiReadyListener implements InitializedListener {
    public final ObserverRegistry registry;

    public EmojiReadyListener(EmojiCompatInitializer initializer, ObserverRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onInitialized(StateOwner owner) {
        Handler handler;
        // From API 28 the handler comes from HandlerFactory.createAsync; older versions build a
        // plain Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = HandlerFactory.createAsync(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new EmojiRetryRunnable(0), 500L);
        this.registry.removeObserver(this);
    }
}
