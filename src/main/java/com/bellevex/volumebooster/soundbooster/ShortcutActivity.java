/*
 * Screen opened from a home-screen shortcut: it places an animation layout over the shortcut
 * icon's bounds, then applies a sound boost. onCreate starts a native ad load and may request a
 * permission. Once the permission is in place, onResume runs initDisplay a single time, which
 * positions the layout and posts ShortcutBoostAnimTask after 500 ms. applyBoost, reached through
 * the static finishBoost, stores a flag, reschedules the reset alarm, switches the audio preset
 * and plays a sound. Back presses are ignored, so the screen leaves only through the close or
 * open-app taps.
 */
package com.bellevex.volumebooster.soundbooster;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.channel.garleno.GarleNoNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.MatrixNativeAdViewOptions;
import com.calrevel.nativead.template.TemplateStyle;
import com.calrevel.nativead.template.option.CTAButtonOptions;
import com.audiofx.engine.AudioFX;
import com.bellevex.volumebooster.soundbooster.service.BoostAlarmReceiver;

import java.lang.reflect.Field;
import java.util.Timer;

import unnamed.AdConfig;
import unnamed.AdConfigFactory;
import unnamed.CloseTimerTask;
import unnamed.HashListProvider;
import unnamed.PermissionHelper;
import unnamed.PicassoAdImageLoader;
import unnamed.SettingsStore;
import unnamed.ShortcutBoostAnimTask;
import unnamed.ShortcutProfileListener;
import unnamed.StatusBarHelper;

public class ShortcutActivity extends BaseActivity {

  @BindView(R.id.layout_anim) public RelativeLayout layoutAnim;

  @BindView(R.id.boost_light_iv) public ImageView mBoostLight;

  @BindView(R.id.boost_iv_btn) public ImageView mViewBorder;

  @BindView(R.id.iv_boost) public ImageView mBoost;

  @BindView(R.id.text_success) public TextView mTextBoostSuccess;

  @BindView(R.id.layout_root) public View mLayoutRoot;

  @BindView(R.id.layout_ad_container) MatrixNativeAdView layoutAdContainer;

  @BindView(R.id.mRelativeLayout) RelativeLayout mRelativeLayout;

  private Handler handler;
  /**
   * Created in initDisplay; while it is null the display is not yet set up, so onResume calls
   * initDisplay only once. getBoostAnimator exposes it to code outside this class.
   */
  private AnimatorSet boostAnimator;
  /**
   * Set only in applyBoost, so it can still be null when pause or destroy runs; hence the null
   * checks.
   */
  private MediaPlayer mediaPlayer;
  private SettingsStore prefs;
  /**
   * Becomes true on the first pause and stays true; onResume uses it to tell the return from the
   * permission request apart from the first resume.
   */
  private boolean paused = false;

  /**
   * Static bridge that lets code outside this class trigger the private applyBoost.
   */
  public static void finishBoost(ShortcutActivity activity) {
    activity.applyBoost();
  }

  public static AnimatorSet getBoostAnimator(ShortcutActivity activity) {
    return activity.boostAnimator;
  }

  @OnClick({ R.id.icon_boost_success, R.id.text_success, R.id.layout_result }) public void openApp() {
    // NEW_TASK starts the main screen in its own task; this activity then finishes.
    startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    finish();
  }

  @OnClick(R.id.btn_close) public void doClose() {
    // Closes after a 100 ms delay through CloseTimerTask, which is also given the timer; the task
    // runs on the timer's own thread, not the UI thread.
    Timer timer = new Timer();
    timer.schedule(new CloseTimerTask(this, timer), 100);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Zero for both animations removes the opening transition.
    super.overridePendingTransition(0, 0);

    handler = new Handler();
    loadNativeAds();

    // The ad load starts before this check, so ads are requested whether or not the permission is
    // granted.
    if (PermissionHelper.needsPermission() && !PermissionHelper.isPermissionGranted()) {
      PermissionHelper.requestPermission(this, true);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // The first resume, while the request is open, just waits. If the activity has paused and the
    // permission is still missing on return, it finishes instead of asking again. The boost is set
    // up on the first resume that may show it, not again on later ones.
    if (PermissionHelper.needsPermission() && !PermissionHelper.isPermissionGranted()) {
      if (paused) {
        finish();
      }
      return;
    }
    if (boostAnimator == null) {
      initDisplay();
    }
  }

  @Override
  public void onPause() {
    paused = true;
    // Released on pause so the sound stops once the screen leaves the foreground.
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }
    super.onPause();
  }

  @Override
  public void onDestroy() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }
    super.onDestroy();
  }

  @Override protected Integer getLayoutId() {
    return R.layout.a7;
  }

  /**
   * Back is swallowed, so the screen leaves only through the close or open-app taps.
   */
  @Override
  public void onBackPressed() {
  }

  private void initDisplay() {
    // prefs is first assigned here, before the task that leads to applyBoost is posted.
    prefs = SettingsStore.getInstance(this);
    positionAnimLayout();
    boostAnimator = new AnimatorSet();
    // handler was created on the main thread in onCreate, so the animation task runs there 500 ms
    // later.
    handler.postDelayed(new ShortcutBoostAnimTask(this), 500);
  }

  private void positionAnimLayout() {
    Intent intent = getIntent();
    // The launcher gives the screen rectangle of the tapped icon; without it there is nothing to
    // centre on, so the screen closes.
    Rect srcBounds = intent.getSourceBounds();

    if (srcBounds == null) {
      finish();
      return;
    }

    // Stays 0 if the lookup below fails, which affects only the pre-KitKat top margin.
    int statusBarHeight = 0;
    try {
      // Status bar height from the platform's internal dimension resources
      Class<?> c = Class.forName("com.android.internal.R$dimen");
      Object obj = c.newInstance();
      Field field = c.getField("status_bar_height");
      // The field holds a resource id; parsing its string form gives the int that
      // getDimensionPixelSize needs.
      int resId = Integer.parseInt(field.get(obj).toString());
      statusBarHeight = getResources().getDimensionPixelSize(resId);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // UNSPECIFIED in both directions yields the layout's natural size, which is needed to centre
    // it before it has been laid out.
    layoutAnim.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    int animLayoutHeight = layoutAnim.getMeasuredHeight();
    int animLayoutWidth = layoutAnim.getMeasuredWidth();

    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutAnim.getLayoutParams();
    // Centres the layout on the icon horizontally: icon left 100, width 144 and layout width 200
    // give 100 + 72 - 100 = 72.
    params.leftMargin = srcBounds.left + srcBounds.width() / 2 - animLayoutWidth / 2;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      setTranslucentStatusBar(true);
      StatusBarHelper statusBarHelper = new StatusBarHelper(this);
      statusBarHelper.setTranslucent(true);
      statusBarHelper.setColorRes(R.color.f4);
      // With a translucent status bar the content starts at the top of the screen, so screen
      // coordinates apply directly: top 300, height 144 and layout height 200 give 300 + 72 - 100
      // = 272.
      params.topMargin = srcBounds.top + srcBounds.height() / 2 - animLayoutHeight / 2;
    } else {
      // Here the content sits below the status bar, so its height is subtracted: with a 24-pixel
      // bar the same icon gives 272 - 24 = 248.
      params.topMargin = srcBounds.top + srcBounds.height() / 2 - animLayoutHeight / 2 - statusBarHeight;
    }

    mRelativeLayout.updateViewLayout(layoutAnim, params);
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  private void setTranslucentStatusBar(boolean on) {
    Window w = getWindow();
    WindowManager.LayoutParams winParams = w.getAttributes();
    // Sets or clears only the translucent-status flag; the window takes the change when the
    // attributes are written back.
    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    if (on) {
      winParams.flags |= bits;
    } else {
      winParams.flags &= ~bits;
    }
    w.setAttributes(winParams);
  }

  private void applyBoost() {
    try {
      // Each step has its own try, so a failed preference write does not stop the boost.
      prefs.putBoolean("key_is_firts", false);
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      // Any earlier reset alarm is cancelled first; a new one is scheduled only when the config
      // has volume reset live.
      BoostAlarmReceiver.cancelAlarm(this, "action_reset");

      if (new AdConfigFactory(this).getConfig().isVolumeResetLive()) {
        BoostAlarmReceiver.scheduleAlarm(this, "action_reset");
      }
      AudioFX.activePresetSoundProfile(5, new ShortcutProfileListener(this));

      // Kept in the field so onPause and onDestroy can release it; only an IllegalStateException
      // from these steps is caught.
      mediaPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.a);
      mediaPlayer.start();

    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  private void loadNativeAds() {

    AdConfig adConfig = new AdConfigFactory(this).getConfig();
    // Nothing is built or loaded unless the shortcut placement is enabled in the ad config.
    if (!adConfig.isExtraEnabled("nt_shortcut_live")) return;

    // Each network gets its own options with an enabled flag from the config; the builder below
    // merges them, in the config's priority order, into one ad shown in layoutAdContainer.
    AdMobNativeOptions gmOptions = new AdMobNativeOptions.Builder()
        .setEnabled(adConfig.isAdEnabled("nt_shortcut_live"))
        .setAdUnitId(adConfig.getAdString("nt_shortcut", "ca-app-pub-0000000000000000/0000000000"))
        .setDeviceList(HashListProvider.getHashes())
        .build();

    FANNativeOptions fbOptions = new FANNativeOptions.Builder()
        .setAdUnitId(adConfig.getFanString("nt_shortcut", "YOUR_FAN_PLACEMENT_ID"))
        .setEnabled(adConfig.isFanEnabled("nt_shortcut_live")).build();

    GarleNoNativeOptions garleNoOptions = new GarleNoNativeOptions.Builder()
        .setEnabled(adConfig.isYaEnabled("nt_shortcut_live"))
        .setAccessToken("YOUR_GARLENO_ACCESS_TOKEN")
        .setAdUnitId("nt_shortcut")
        .build();

    MatrixNativeAd nativeAd = new MatrixNativeAd.Builder(this)
        .setAdPriority(adConfig.getNetPriority())
        .setAdMobOptions(gmOptions)
        .setFANOptions(fbOptions)
        .setGarleNoOptions(garleNoOptions)
        .setAdPlacementName("shortcut")
        .setAdView(layoutAdContainer, new PicassoAdImageLoader())
        .setTemplateStyle(TemplateStyle.INFEED_1_NEW)
        .setTemplateOptions(new MatrixNativeAdViewOptions.Builder<>(this)
            .setCtaOptions(new CTAButtonOptions.Builder(this).setBackgroundColorRes(R.color.dd)
                .setTextColor(Color.BLACK)
                .build())
            .build())
        .build();

    // Starts the request; the ad is shown in the bound ad view with the template and button style
    // set above.
    nativeAd.load();
  }

  /**
   * Animator listener whose callbacks do nothing. The protected constructor lets the animation
   * listeners extend it, and as an inner class it holds the activity.
   */
  public class NoOpAnimatorListener implements Animator.AnimatorListener {
    protected NoOpAnimatorListener() {
    }

    public void onAnimationEnd(Animator animation) {
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {

    }
  }

}
