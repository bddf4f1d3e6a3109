// Stand-in for the music library's storage helper: the library's folder name, and the root of the
// shared storage that paths are built on.
package unnamed;

import android.os.Environment;

public class StorageUtils {

    private static String rootDir;

    public static void setRootDir(String dir) {
        rootDir = dir;
    }

    /** The shared storage root (no trailing slash); callers append their own folders. */
    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
