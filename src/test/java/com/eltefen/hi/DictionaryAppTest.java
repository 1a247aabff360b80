/*
 * Tests where DictionaryApp.getDatabasePath puts the dictionary database: in external files when
 * there is enough free space and KEY_IS_ON_SDCARD does not say otherwise, and in the internal
 * database folder otherwise.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import unnamed.PrefsNames;

@RunWith(RobolectricTestRunner.class)
public class DictionaryAppTest {

    private static DictionaryApp appWithFreeMegabytes(int mb) {
        DictionaryApp app = (DictionaryApp) RuntimeEnvironment.getApplication();
        // Registers 1 << 20 blocks in total with mb × 256 free and available; at Robolectric's
        // 4096-byte blocks, 256 blocks are one MiB, so 100 gives 25600 blocks.
        ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, mb * 256, mb * 256);
        return app;
    }

    @Test
    public void dictionaryDatabaseGoesToExternalFilesWhileAllowed() {
        DictionaryApp app = appWithFreeMegabytes(100);
        File external = app.getExternalFilesDir(null);
        assertEquals(new File(external, "pbd401.db"), app.getDatabasePath("pbd401.db"));
        // Other files such as backup.txt stay in the internal folder used for any name, here "x".
        assertEquals(app.getDatabasePath("x").getParentFile(), app.getDatabasePath("backup.txt").getParentFile());
        assertTrue(!app.getDatabasePath("backup.txt").getPath().startsWith(external.getPath()));
    }

    @Test
    public void lowSpaceKeepsTheDictionaryInternal() {
        // With only 20 MiB free, the dictionary stays internal, while 100 MiB was enough in the
        // test above.
        DictionaryApp app = appWithFreeMegabytes(20);
        assertTrue(!app.getDatabasePath("pbd401.db").getPath().startsWith(app.getExternalFilesDir(null).getPath()));
    }

    @Test
    public void settingKeepsTheDictionaryInternal() {
        DictionaryApp app = appWithFreeMegabytes(100);
        PrefsNames.getPrefs(app).edit().putBoolean("KEY_IS_ON_SDCARD", false).commit();
        File internal = app.getDatabasePath("pbd401.db");
        assertEquals(app.getDatabasePath("x").getParentFile(), internal.getParentFile());
        assertTrue(!internal.getPath().startsWith(app.getExternalFilesDir(null).getPath()));
    }
}
