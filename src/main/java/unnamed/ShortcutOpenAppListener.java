/*
 * Calls openApp on the activity when its bound view is clicked. DebouncingOnClickListener ignores
 * clicks that come before its main-thread reset, so a rapid double tap opens the app once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.ShortcutActivity;
import com.bellevex.volumebooster.soundbooster.ShortcutActivity_ViewBinding;

public class ShortcutOpenAppListener extends DebouncingOnClickListener {
  final ShortcutActivity activity;
  final ShortcutActivity_ViewBinding binding;

  public ShortcutOpenAppListener(ShortcutActivity_ViewBinding shortcutActivity_ViewBinding, ShortcutActivity activity) {
    this.binding = shortcutActivity_ViewBinding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.openApp();
  }
}
