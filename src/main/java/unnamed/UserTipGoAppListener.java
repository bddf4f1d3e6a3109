/*
 * Calls the activity's goApp on a click. The debounced ButterKnife base class drops any click that
 * arrives before its main-thread reset, so a rapid double tap calls goApp once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.UserTipActivity;
import com.bellevex.volumebooster.soundbooster.UserTipActivity_ViewBinding;

public class UserTipGoAppListener extends DebouncingOnClickListener {
  final UserTipActivity activity;
  final UserTipActivity_ViewBinding binding;

  public UserTipGoAppListener(UserTipActivity_ViewBinding userTipActivity_ViewBinding, UserTipActivity userTipActivity) {
    this.binding = userTipActivity_ViewBinding;
    this.activity = userTipActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.goApp();
  }
}
