/*
 * Sends a debounced tap on the settings language row to SettingActivity.chooseLanguage, so rapid
 * repeat taps open the list only once. The view binding is stored but never used by this listener.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.SettingActivity;
import com.bellevex.volumebooster.soundbooster.SettingActivity_ViewBinding;

/**
 * The settings language row: opens the language list.
 */
public class LanguageClickListener extends DebouncingOnClickListener {
  final SettingActivity activity;
  final SettingActivity_ViewBinding binding;

  public LanguageClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.chooseLanguage();
  }
}
