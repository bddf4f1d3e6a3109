/*
 * Binds SettingActivity's views and click handlers to a root view, and undoes that on unbind. The
 * constructor looks up each required view by id, stores typed references in the activity's fields,
 * and attaches a listener object to each clickable view, built with this binding and the activity.
 * unbind nulls the activity fields, detaches each listener and drops the stored views. A binding
 * can be cleared only once; a second unbind throws.
 */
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect that the bindings were
   * already cleared.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields have been nulled.
   */
  private View widgetNotificationContainerView;
  private View widgetNotificationSwitchView;
  private View languageView;
  private View lockScreenView;
  private View policyView;
  private View rateView;
  private View tipView;
  private View shortcutView;

  /**
   * Each findRequiredView call throws with the given description if the id is missing from source,
   * so a layout lacking any of these views cannot be bound.
   */
  @UiThread public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.setting_language_sub, "field 'tvLanguage'", TextView.class);
    target.mHrFuncLockScreen = Utils.findRequiredView(source, R.id.hr_func, "field 'mHrFuncLockScreen'");
    // The container is both an activity field and a click target, so one lookup serves both and
    // the description names both.
    widgetNotificationContainerView = Utils.findRequiredView(source, R.id.setting_widget_notification_container, "field 'viewWidgetNotification' and method 'onClickWidgetNotificationContainer'");
    target.viewWidgetNotification = widgetNotificationContainerView;
    widgetNotificationContainerView.setOnClickListener(new WidgetContainerClickListener(this, target));
    target.tvSettingWidgetNotification = Utils.findRequiredViewAsType(source, R.id.setting_widget_notification, "field 'tvSettingWidgetNotification'", TextView.class);
    widgetNotificationSwitchView = Utils.findRequiredView(source, R.id.setting_widget_notification_switch, "field 'widgetNotificationSwitch' and method 'onClickWidgetNotificationSwitch'");
    // castView checks that the view already found is an ImageView before it is assigned to the
    // typed field.
    target.widgetNotificationSwitch = Utils.castView(widgetNotificationSwitchView, R.id.setting_widget_notification_switch, "field 'widgetNotificationSwitch'", ImageView.class);
    widgetNotificationSwitchView.setOnClickListener(new WidgetSwitchClickListener(this, target));
    target.settingFuncLockScreenSwitch = Utils.findRequiredViewAsType(source, R.id.setting_func_lockscreen_switch, "field 'settingFuncLockScreenSwitch'", ImageView.class);

    // The remaining clickable rows have no activity field; only their listener and the local
    // reference are kept.
    languageView = Utils.findRequiredView(source, R.id.setting_language_container, "method 'chooseLanguage'");
    languageView.setOnClickListener(new LanguageClickListener(this, target));

    lockScreenView = Utils.findRequiredView(source, R.id.setting_func_lockscreen, "method 'onClickFuncLockscreenSwitch'");
    lockScreenView.setOnClickListener(new LockScreenClickListener(this, target));

    policyView = Utils.findRequiredView(source, R.id.setting_policy, "method 'readPolicy'");
    policyView.setOnClickListener(new PolicyClickListener(this, target));

    rateView = Utils.findRequiredView(source, R.id.setting_rate, "method 'doRate'");
    rateView.setOnClickListener(new SettingsRateClickListener(this, target));

    tipView = Utils.findRequiredView(source, R.id.setting_tip, "method 'viewTips'");
    tipView.setOnClickListener(new TipClickListener(this, target));

    shortcutView = Utils.findRequiredView(source, R.id.create_shortcut, "method 'createShortcut'");
    shortcutView.setOnClickListener(new ShortcutClickListener(this, target));
  }

  @CallSuper @Override public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvLanguage = null;
    target.mHrFuncLockScreen = null;
    target.viewWidgetNotification = null;
    target.tvSettingWidgetNotification = null;
    target.widgetNotificationSwitch = null;
    target.settingFuncLockScreenSwitch = null;

    // Removing the listeners drops the views' links back to the activity and this binding, so the
    // views can no longer call into a finished screen.
    widgetNotificationContainerView.setOnClickListener(null);
    widgetNotificationContainerView = null;
    widgetNotificationSwitchView.setOnClickListener(null);
    widgetNotificationSwitchView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    lockScreenView.setOnClickListener(null);
    lockScreenView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    tipView.setOnClickListener(null);
    tipView = null;
    shortcutView.setOnClickListener(null);
    shortcutView = null;
  }
}
