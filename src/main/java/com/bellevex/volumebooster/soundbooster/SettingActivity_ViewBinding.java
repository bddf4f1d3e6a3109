package com.bellevex.volumebooster.soundbooster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.PolicyClickListener;
import unnamed.LanguageClickListener;
import unnamed.LockScreenClickListener;
import unnamed.SettingsRateClickListener;
import unnamed.ShortcutClickListener;
import unnamed.TipClickListener;
import unnamed.WidgetContainerClickListener;
import unnamed.WidgetSwitchClickListener;

/**
 * Binds SettingActivity's views and click handlers. Each listener gets both this binding and the
 * target.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewSource;
  private View viewSource2;
  private View viewSource3;
  private View viewSource4;
  private View viewSource5;
  private View viewSource6;
  private View viewSource7;
  private View viewSource8;

  /**
   * Must run on the UI thread. findRequiredView throws if an id is absent from the layout, so
   * every id below must exist in the activity's layout.
   */
  @UiThread public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.setting_language_sub, "field 'tvLanguage'", TextView.class);
    target.mHrFuncLockScreen = Utils.findRequiredView(source, R.id.hr_func, "field 'mHrFuncLockScreen'");
    // This view is both a field and a click source, so it is looked up once and reused for both.
    viewSource = Utils.findRequiredView(source, R.id.setting_widget_notification_container, "field 'viewWidgetNotification' and method 'onClickWidgetNotificationContainer'");
    target.viewWidgetNotification = viewSource;
    viewSource.setOnClickListener(new WidgetContainerClickListener(this, target));
    target.tvSettingWidgetNotification = Utils.findRequiredViewAsType(source, R.id.setting_widget_notification, "field 'tvSettingWidgetNotification'", TextView.class);
    viewSource2 = Utils.findRequiredView(source, R.id.setting_widget_notification_switch, "field 'widgetNotificationSwitch' and method 'onClickWidgetNotificationSwitch'");
    // castView type-checks the view already found instead of searching for it again.
    target.widgetNotificationSwitch = Utils.castView(viewSource2, R.id.setting_widget_notification_switch, "field 'widgetNotificationSwitch'", ImageView.class);
    viewSource2.setOnClickListener(new WidgetSwitchClickListener(this, target));
    target.settingFuncLockScreenSwitch = Utils.findRequiredViewAsType(source, R.id.setting_func_lockscreen_switch, "field 'settingFuncLockScreenSwitch'", ImageView.class);

    // Click-only views are still kept in fields so unbind can remove their listeners.
    viewSource3 = Utils.findRequiredView(source, R.id.setting_language_container, "method 'chooseLanguage'");
    viewSource3.setOnClickListener(new LanguageClickListener(this, target));

    viewSource4 = Utils.findRequiredView(source, R.id.setting_func_lockscreen, "method 'onClickFuncLockscreenSwitch'");
    viewSource4.setOnClickListener(new LockScreenClickListener(this, target));

    viewSource5 = Utils.findRequiredView(source, R.id.setting_policy, "method 'readPolicy'");
    viewSource5.setOnClickListener(new PolicyClickListener(this, target));

    viewSource6 = Utils.findRequiredView(source, R.id.setting_rate, "method 'doRate'");
    viewSource6.setOnClickListener(new SettingsRateClickListener(this, target));

    viewSource7 = Utils.findRequiredView(source, R.id.setting_tip, "method 'viewTips'");
    viewSource7.setOnClickListener(new TipClickListener(this, target));

    viewSource8 = Utils.findRequiredView(source, R.id.create_shortcut, "method 'createShortcut'");
    viewSource8.setOnClickListener(new ShortcutClickListener(this, target));
  }

  /**
   * Overrides must call super. A second call throws, because target is cleared on the first.
   */
  @CallSuper @Override public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvLanguage = null;
    target.mHrFuncLockScreen = null;
    target.viewWidgetNotification = null;
    target.tvSettingWidgetNotification = null;
    target.widgetNotificationSwitch = null;
    target.settingFuncLockScreenSwitch = null;

    // Removing listeners drops the views' references to this binding and, through it, to the
    // activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
  }
}
