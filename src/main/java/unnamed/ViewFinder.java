/*
 * A static shortcut to findViewById on the given view; it returns null when no descendant has the
 * id.
 */
package unnamed;

import android.view.View;

/**
 * Looks up a row's child views.
 */
public class ViewFinder {

    public static View find(View view, int id) {
        return view.findViewById(id);
    }
}
