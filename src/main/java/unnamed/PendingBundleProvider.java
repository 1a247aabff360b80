/*
 * Builds a saved-state Bundle by copying an optional base bundle and then adding the bundle of
 * each StateHandle held by a lazily created HandlesViewModel. Every getBundle call clears dirty.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class PendingBundleProvider implements BundleProvider {
    public final SynchronizedLazy lazyEntries;
    public final ResourceReleaser owner;
    public Bundle baseBundle;
    public boolean dirty;

    @Override // BundleProvider
    public final Bundle getBundle() {
        // Starts from a new, empty bundle, so the returned bundle is never baseBundle itself.
        Bundle b = FileUtil.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
        final Bundle base = baseBundle;
        if (base != null)
            b.putAll(base);
        HandlesViewModel impl = (HandlesViewModel) lazyEntries.getValue();
        Iterator iterator = impl.handles.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            StateHandle handle = (StateHandle) entry.getValue();
            Bundle saved = handle.savedStateProvider().getBundle();
            // An identity check against Bundle.EMPTY skips handles that have nothing to save; a
            // handle key overwrites a base key of the same name, since putBundle runs after
            // putAll.
            if (saved != Bundle.EMPTY)
                b.putBundle(key, saved);
        }
        dirty = false;
        return b;
    }

    public PendingBundleProvider(ResourceReleaser owner, StoreOwner restoredState) {
        this.owner = owner;
        // Only the initializer is built here; the view model is created when getValue is first
        // called.
        IndexedSupplier initializer = new IndexedSupplier(5, restoredState);
        lazyEntries = new SynchronizedLazy(initializer);
    }
}
