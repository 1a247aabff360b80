/*
 * Holds what loading needs: an executor, a listener, a name, a target file and a byte key picked
 * once from the running SDK level. Assets are opened through file descriptors, where a compressed
 * asset fails with FileNotFoundException. That case is reported to the listener and turned into a
 * null stream. Work is handed to the executor as LoaderTask objects carrying a message code and a
 * payload.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetDatabaseLoader {
    public final Executor executor;
    public final LoaderListener listener;
    public final String name;
    public final byte[] key;
    public final File file;
    public boolean closed = false;
    public byte[] buffer;

    public Segment[] segments;

    public AssetDatabaseLoader(AssetManager assetManager, Executor executor,
                   LoaderListener listener, String name, File file) {
        this.executor = executor;
        this.listener = listener;
        this.name = name;
        this.file = file;
        byte[] keyTmp;
        // Level 31 and above share one table, 24–25 share one, 28–30 share another, and 26 and 27
        // each have their own.
        if (Build.VERSION.SDK_INT >= 31) {
            keyTmp = SdkVersionBytes.forSdk31;
        } else {
            switch (Build.VERSION.SDK_INT) {
                case 24:
                case 25:
                    keyTmp = SdkVersionBytes.forSdk24;
                    break;
                case 26:
                    keyTmp = SdkVersionBytes.forSdk26;
                    break;
                case 27:
                    keyTmp = SdkVersionBytes.forSdk27;
                    break;
                case 28:
                case 29:
                case 30:
                    keyTmp = SdkVersionBytes.forSdk28;
                    break;
                default:
                    // Below level 24 no table matches, so key stays null and anything using it
                    // must allow for that.
                    keyTmp = null;
                    break;
            }
        }
        this.key = keyTmp;
    }

    public final FileInputStream openAssetStream(AssetManager assetManager, String fileName) throws IOException {
        try {
            return assetManager.openFd(fileName).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                this.listener.onAssetCompressed();
            }
            // Null is returned for any missing asset, but the listener is notified only when the
            // exception message mentions compression.
            return null;
        }
    }

    public final void dispatch(final int what, final Serializable data) {
        // The constant 1 is passed as the task's kind; when the task actually runs depends on the
        // executor.
        this.executor.execute(new LoaderTask(this, what, data, 1));
    }

}
