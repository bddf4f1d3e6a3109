// Stand-in for the AppStacks logger: plant keeps no tree, and nothing logs through it. The debug
// tree writes a line it is given to Logcat.
package net.appstacks.common.internal.logger;

import android.util.Log;

public class ASLogger {

    public static void plant(Tree tree) {
    }

    public interface Tree {
        void log(int priority, String tag, String message);
    }

    public static class DebugTree implements Tree {
        @Override
        public void log(int priority, String tag, String message) {
            Log.println(priority, tag, message);
        }
    }
}
