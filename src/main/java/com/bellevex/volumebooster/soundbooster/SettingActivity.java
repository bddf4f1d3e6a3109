/*
 * Settings screen that keeps two on/off switches in SettingsStore, the widget notification and the
 * lock-screen feature, and opens the language, tips, rating, shortcut and policy actions. onCreate
 * gets the store first, then setupViews draws both switches from stored values and builds the
 * policy dialog once. Taps reach the toggle methods, which flip the stored value, redraw, and log
 * an analytics event when the new value is off. The widget path depends on the ad config's live
 * flag: when that is off, onResume hides the row and toggles and redraws do nothing. The widget
 * switch also starts or stops MyHandlerService.
 */
package com.bellevex.volumebooster.soundbooster;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellevex.volumebooster.soundbooster.language.LanguageActivity;

import unnamed.AdConfigFactory;
import unnamed.Analytics;
import unnamed.LanguageManager;
import unnamed.PolicyLinkListener;
import unnamed.RateDialog;
import unnamed.RatePromptHelper;
import unnamed.SettingsStore;
import unnamed.TermsLinkListener;

public class SettingActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.setting_language_sub) TextView tvLanguage;
  @BindView(R.id.hr_func) View mHrFuncLockScreen;
  @BindView(R.id.setting_widget_notification_container) View viewWidgetNotification;
  @BindView(R.id.setting_widget_notification) TextView tvSettingWidgetNotification;
  @BindView(R.id.setting_widget_notification_switch) ImageView widgetNotificationSwitch;
  @BindView(R.id.setting_func_lockscreen_switch) ImageView settingFuncLockScreenSwitch;

  /**
   * Assigned in onCreate before setupViews runs; every switch method reads and writes through it.
   */
  private SettingsStore prefs;
  /**
   * Built once in setupViews; readPolicy shows it, onPause closes it if open, and getPolicyDialog
   * hands it to code outside this class.
   */
  private AlertDialog policyDialog;

  @OnClick(R.id.setting_language_container) public void chooseLanguage() {
    launchActivity(LanguageActivity.class);
  }

  /**
   * The row container and the switch icon both call the same toggle, so a tap on either flips the
   * value exactly once.
   */
  @OnClick(R.id.setting_widget_notification_container) public void onClickWidgetNotificationContainer() {
    toggleWidgetNotification();
  }

  @OnClick(R.id.setting_func_lockscreen) public void onClickFuncLockscreenSwitch() {
    toggleLockScreen();
  }

  @OnClick(R.id.setting_widget_notification_switch) public void onClickWidgetNotificationSwitch() {
    toggleWidgetNotification();
  }

  @OnClick(R.id.setting_policy) public void readPolicy() {
    // Covers a tap that arrives before createPolicyDialog has run.
    if (policyDialog == null) {
      return;
    }
    policyDialog.show();
  }

  @OnClick(R.id.setting_rate) public void doRate() {
    new RatePromptHelper(this).showRateDialog();
  }

  @OnClick(R.id.setting_tip) public void viewTips() {
    startActivity(new Intent(this, UserTipActivity.class).putExtra("first", false));
  }

  @OnClick(R.id.create_shortcut) public void createShortcut() {
    createHomeShortcut(this);
  }

  @Override protected Integer getLayoutId() {
    return R.layout.a6;
  }

  /**
   * Sets the toolbar as the support action bar with an up arrow; the null check covers the case
   * where getSupportActionBar returns none.
   */
  @Override protected void onLayoutReady() {
    mToolbar.setTitle(R.string.hf);
    setSupportActionBar(mToolbar);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setHomeAsUpIndicator(R.drawable.gr);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Order matters: prefs must be assigned before setupViews, which reads both switch states from
    // it.
    super.onCreate(savedInstanceState);
    Analytics.getInstance().logEvent("settings_screen");
    prefs = SettingsStore.getInstance(this);
    RateDialog.countLaunch(this);
    setupViews();
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, so the row is hidden whenever the config says the feature is not live;
    // nothing here makes it visible again.
    if (!new AdConfigFactory(this).getConfig().isWidgetNotificationLive()) {
      viewWidgetNotification.setVisibility(View.GONE);
    }
  }

  @Override public void onPause() {
    // Closes an open policy dialog before the activity goes to the background, so the dialog does
    // not stay attached to the paused window.
    if (policyDialog != null && policyDialog.isShowing()) {
      policyDialog.dismiss();
    }
    super.onPause();
  }

  private void setupViews() {
    tvLanguage.setText(LanguageManager.getSavedLanguage().toString());
    // Both keys default to true, so with nothing stored both switches show on; for the widget this
    // also starts the service, provided the config is live.
    setWidgetNotificationEnabled(prefs.getBoolean("widget_notification_enabled", true));
    setLockScreenEnabled(prefs.getBoolean("setting_func_lock_screen_enable", true));
    mHrFuncLockScreen.setVisibility(View.VISIBLE);
    createPolicyDialog();
  }

  /**
   * Reads the stored value, redraws with its opposite, then saves that opposite. For example,
   * stored true draws the switch off, stops the service and saves false, and the re-read of false
   * logs the toggle-off event. While the feature is not live it returns at once, so the stored
   * value never changes.
   */
  void toggleWidgetNotification() {
    if (!AdConfigFactory.getConfigFor(this).isWidgetNotificationLive()) {
      return;
    }
    boolean widgetNotificationEnabled =
        prefs.getBoolean("widget_notification_enabled", true);
    setWidgetNotificationEnabled(!widgetNotificationEnabled);
    prefs.putBoolean("widget_notification_enabled", !widgetNotificationEnabled);
    if (!prefs.getBoolean("widget_notification_enabled", true)) {
      Analytics.getInstance().logEvent("settings_widget_toggle_off");
    }
  }

  /**
   * Same flip as the widget toggle, but with no live-config check and only an icon to redraw;
   * turning it off logs its own event.
   */
  void toggleLockScreen() {
    boolean enabled = prefs.getBoolean("setting_func_lock_screen_enable", true);
    setLockScreenEnabled(!enabled);
    prefs.putBoolean("setting_func_lock_screen_enable", !enabled);
    if (!prefs.getBoolean("setting_func_lock_screen_enable", true)) {
      Analytics.getInstance().logEvent("settings_screensaver_toggle_off");
    }
  }

  /**
   * This check is repeated here so that setupViews cannot start the service while the feature is
   * off. Otherwise the text, the icon and the service state all follow the enabled argument.
   */
  private void setWidgetNotificationEnabled(boolean enabled) {
    if (!AdConfigFactory.getConfigFor(this).isWidgetNotificationLive()) {
      return;
    }
    tvSettingWidgetNotification.setText(getString(enabled ? R.string.hr : R.string.hq));
    widgetNotificationSwitch.setImageResource(enabled ? R.drawable.hj : R.drawable.hi);
    Intent intent = new Intent(getApplicationContext(), MyHandlerService.class);
    if (enabled) {
      intent.setAction("com.bellevex.volumebooster.soundbooster.service.ACTION_ENABLE_MODE_NOTIFY");
      // From Android O a service started from the app has to be started as a foreground service,
      // so startForegroundService is used there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(intent);
      } else {
        startService(intent);
      }
    } else {
      // Stopping uses the same explicit intent to the service class; the action is only set on the
      // start path.
      stopService(intent);
    }
  }

  /**
   * Only changes the icon; this class keeps the lock-screen choice only in the stored preference.
   */
  private void setLockScreenEnabled(boolean enabled) {
    settingFuncLockScreenSwitch.setImageResource(enabled ? R.drawable.hj : R.drawable.hi);
  }

  /**
   * Inflated with no parent because the dialog supplies its own frame. Each link gets a listener
   * built with this activity, and a tap outside the dialog or a back press closes it.
   */
  private void createPolicyDialog() {
    final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    final View layoutPolicy = inflater.inflate(R.layout.cd, null, false);
    TextView tvPolicyLink = layoutPolicy.findViewById(R.id.tv_policy);
    TextView tvTermsLink = layoutPolicy.findViewById(R.id.tv_tos);
    policyDialog = new AlertDialog.Builder(this).setView(layoutPolicy).create();
    policyDialog.setCancelable(true);
    policyDialog.setCanceledOnTouchOutside(true);
    tvPolicyLink.setOnClickListener(new PolicyLinkListener(this));
    tvTermsLink.setOnClickListener(new TermsLinkListener(this));
  }

  /**
   * Static accessor for the private dialog field; it returns null until onCreate has run
   * setupViews.
   */
  public static AlertDialog getPolicyDialog(SettingActivity activity) {
    return activity.policyDialog;
  }
}
