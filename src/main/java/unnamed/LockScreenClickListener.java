/*
 * Sends a debounced tap on the lock-screen row to SettingActivity.onClickFuncLockscreenSwitch, so
 * rapid repeat taps cannot flip the flag several times. The view binding is stored but not read
 * here.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.SettingActivity;
import com.bellevex.volumebooster.soundbooster.SettingActivity_ViewBinding;

/**
 * The settings lock-screen row: flips the lock-screen flag.
 */
public class LockScreenClickListener extends DebouncingOnClickListener {
  final SettingActivity activity;
  final SettingActivity_ViewBinding binding;

  public LockScreenClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClickFuncLockscreenSwitch();
  }
}
