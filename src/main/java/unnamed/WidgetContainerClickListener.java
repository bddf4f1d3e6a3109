/*
 * Debounced click handler built by the settings screen's view binding. Each click on the
 * widget-notification row that gets past the debounce calls onClickWidgetNotificationContainer on
 * the settings activity.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.SettingActivity;
import com.bellevex.volumebooster.soundbooster.SettingActivity_ViewBinding;

/**
 * The widget-notification row: flips the notification bar setting.
 */
public class WidgetContainerClickListener extends DebouncingOnClickListener {
  final SettingActivity activity;
  final SettingActivity_ViewBinding binding;

  public WidgetContainerClickListener(SettingActivity_ViewBinding settingActivity_ViewBinding, SettingActivity activity) {
    this.binding = settingActivity_ViewBinding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClickWidgetNotificationContainer();
  }
}
