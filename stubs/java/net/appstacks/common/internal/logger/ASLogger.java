// Stand-in for the AppStacks logger: planted trees receive the SDK's log lines; the debug tree
// writes them to Logcat.
package net.appstacks.common.internal.logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ASLogger {

    private static final List<Tree> trees = new ArrayList<>();

    public static synchronized void plant(Tree tree) {
        trees.add(tree);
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
