/*
 * Adds a hidden, full-width view with the height of the system status bar to the top of the
 * activity's decor view. setTranslucent shows or hides it and setColorRes paints it. The
 * constructor casts the decor view to ViewGroup, so the window's decor must already exist.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours a translucent status bar: a view of the status bar's height is laid at the top of the
 * window's decor, under the bar, and carries the colour.
 */
public class StatusBarHelper {

    private final View tintView;

    public StatusBarHelper(Activity activity) {
        Resources res = activity.getResources();
        // The height is looked up by the framework's own dimen name. When that name is missing the
        // id is 0, the view gets height 0, and it shows nothing.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        // TOP gravity keeps the view at the top of the frame-type decor, under the status bar.
        params.gravity = Gravity.TOP;
        tintView = new View(activity);
        tintView.setLayoutParams(params);
        // Hidden until setTranslucent(true), so creating the helper alone changes nothing on
        // screen.
        tintView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView);
    }

    /**
     * Shows or hides the colour under the translucent status bar.
     */
    public void setTranslucent(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setColorRes(int colorRes) {
        tintView.setBackgroundColor(ContextCompat.getColor(tintView.getContext(), colorRes));
    }
}
