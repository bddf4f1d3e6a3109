// Stand-in for the music library's storage helper: gives the root of the shared storage that paths
// are built on. The folder handed to setRootDir is not kept.
package unnamed;

import android.os.Environment;

public class StorageUtils {

    public static void setRootDir(String dir) {
    }

    /** The shared storage root (no trailing slash); callers append their own folders. */
    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
