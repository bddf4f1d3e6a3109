/*
 * Hosts the home screen, which swaps three fragments (auto booster, equalizer, mode) in one
 * container and marks the matching bottom icon as selected. onCreate runs the startup prompts and
 * sets up permissions, settings, notification channels, a background job and an alarm, then shows
 * the booster page. An intent carrying the "is_boost_volume" extra, whether it arrives at create
 * time or through onNewIntent, hands its extras to BoostActivity. Two values in SettingsStore link
 * lifecycle calls: "is_equalizer" is read on every resume, and "time_in_app" and "time_out_app"
 * are written in onCreate and onDestroy. A first back press may show a rate prompt, and a later
 * press needs a second press to exit.
 */
package com.bellevex.volumebooster.soundbooster;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.bellevex.volumebooster.soundbooster.fragment.AutoBoosterFragment;
import com.bellevex.volumebooster.soundbooster.fragment.EqualizerFragment;
import com.bellevex.volumebooster.soundbooster.fragment.ModeFragment;
import com.bellevex.volumebooster.soundbooster.service.BoostAlarmReceiver;
import com.bellevex.volumebooster.soundbooster.service.MyMessagingService;
import com.bellevex.volumebooster.soundbooster.service.RegisterBroadcastService;
import com.obrario.appkit.nativead.AppKitNative;

import java.util.concurrent.TimeUnit;

import net.appstacks.common.latestrelease.LatestRelease;

import unnamed.AdConfig;
import unnamed.AdConfigFactory;
import unnamed.Analytics;
import unnamed.AppServices;
import unnamed.ExitResetRunnable;
import unnamed.JobDriver;
import unnamed.JobRetryPolicies;
import unnamed.JobTriggers;
import unnamed.PermissionHelper;
import unnamed.PermissionRequest;
import unnamed.PermissionResults;
import unnamed.RatePromptHelper;
import unnamed.RecommendDialog;
import unnamed.SettingsStore;
import unnamed.StartupPrompt;
import unnamed.VisualizerLauncher;
import unnamed.VisualizerPermissionListener;

public class MainActivity extends BaseActivity {

    private final String tag = MainActivity.class.getSimpleName();

    @BindView(R.id.iv_main)
    ImageView mVolumeImage;
    @BindView(R.id.iv_equalizer)
    ImageView mEqualizerImage;
    @BindView(R.id.mode_icon)
    ImageView mModeIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.imv_title)
    ImageView mTitleImageView;
    @BindView(R.id.content_main)
    View mContentMain;

    /**
     * Assigned in onCreate before setupHomeScreen runs, because that method and every later click
     * handler read or write keys through it.
     */
    private SettingsStore preferences;
    private PermissionRequest permissionRequest;
    private VisualizerLauncher visualizerLauncher;
    private EqualizerFragment equalizerFragment;
    private AutoBoosterFragment autoBoosterFragment;
    private ModeFragment modeFragment;
    private AppKitNative appKitNative;
    private RatePromptHelper ratePromptHelper;
    /**
     * Set on the first back press, so the rate prompt check runs at most once for each activity
     * instance.
     */
    private boolean ratePromptChecked = false;
    /**
     * Set to true by the first exit press; this class never clears it itself, and it is public so
     * other classes can reset it.
     */
    public boolean exitPending = false;

    @OnClick(R.id.iv_ad_gift)
    public void doShowDialogGame() {
        Analytics.getInstance().logEvent("home_ad_gift_click");
        RecommendDialog recommendDialog = new RecommendDialog(this);
        recommendDialog.showDialog(false);
    }

    @OnClick(R.id.iv_main)
    public void openVolumeBooster() {
        showBoosterFragment(false);
    }

    /**
     * Shows the booster page: the title image replaces the title text and only the volume icon
     * stays selected.
     */
    private void showBoosterFragment(boolean isNotification) {
        mTitle.setVisibility(View.GONE);
        mTitleImageView.setVisibility(View.VISIBLE);

        mVolumeImage.setSelected(true);
        mEqualizerImage.setSelected(false);
        mModeIcon.setSelected(false);

        Bundle args = new Bundle();
        // The flag reaches the fragment through its arguments; the only caller in this class
        // passes false.
        args.putBoolean("from_notify", isNotification);
        autoBoosterFragment.setArguments(args);

        // replace removes whichever of the three fragments is in the container, so the same
        // instances can be swapped in again and again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_fragment, autoBoosterFragment)
                .commit();
    }

    @OnClick(R.id.iv_equalizer)
    public void openEqualizer() {
        mTitle.setVisibility(View.VISIBLE);
        mTitleImageView.setVisibility(View.GONE);
        mTitle.setText(getString(R.string.cv));

        mVolumeImage.setSelected(false);
        mModeIcon.setSelected(false);
        mEqualizerImage.setSelected(true);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_fragment, equalizerFragment)
                .commit();
    }

    @OnClick(R.id.iv_visualizer)
    public void openVisualizer() {
        visualizerLauncher.launch(this);
    }

    @OnClick(R.id.mode_icon)
    public void openModeSelect() {
        mTitle.setVisibility(View.VISIBLE);
        mTitleImageView.setVisibility(View.GONE);
        mTitle.setText(getString(R.string.ee));

        mVolumeImage.setSelected(false);
        mEqualizerImage.setSelected(false);
        mModeIcon.setSelected(true);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_fragment, modeFragment)
                .commit();
        // Opening the mode page clears the "is_first_mode" flag.
        preferences.put("is_first_mode", false);

        tracker.track("USER_CLICK_PAGE_MODE");
    }

    @OnClick(R.id.iv_setting)
    public void openSetting() {
        launchActivity(SettingActivity.class);
        // Opening settings clears "is_first_mode" as well, so either path counts as having seen
        // the mode page.
        preferences.put("is_first_mode", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 1999 and 12341 are handled; any other result is left to the
        // superclass call above.
        switch (requestCode) {
            case 1999:
                if (resultCode == RESULT_OK) {
                    // Code 1999 is also sent from checkPlayServices, so the messaging service
                    // starts when Play services are present.
                    startService(new Intent(MainActivity.this, MyMessagingService.class));
                }
                break;
            case 12341:
                if (resultCode == RESULT_OK) {
                    // The activity closes only when the result is OK and the returned intent sets
                    // "finish_main" to true.
                    if (data.getBooleanExtra("finish_main", false)) {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before preferences is assigned, which works because the 1999 branch it triggers
        // does not touch preferences.
        checkPlayServices();
        runStartupChecks();
        initPermissions();

        preferences = SettingsStore.getInstance(this);
        preferences.put("time_in_app", System.currentTimeMillis());

        // One instance of each page is created per activity and reused by every tab switch.
        equalizerFragment = new EqualizerFragment();
        autoBoosterFragment = new AutoBoosterFragment();
        modeFragment = new ModeFragment();

        PermissionHelper.createChannel(this, "main_feature", "Main Feature", "Main Feature notification channel");
        PermissionHelper.createChannel(this, "volume_booster", "Volume Booster", "Volume Booster notification channel", true);
        PermissionHelper.createChannel(this, "music_player", "Music Player", "Music Player notification channel");

        // Schedules RegisterBroadcastService once with an immediate trigger under the tag
        // "register_broadcast".
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new JobDriver(this));
        dispatcher.schedule(dispatcher.newJobBuilder()
                .setService(RegisterBroadcastService.class)
                .setTag("register_broadcast")
                .setLifetime(2)
                .setTrigger(JobTriggers.IMMEDIATE)
                .setRetryStrategy(JobRetryPolicies.DEFAULT)
                .build());

        BoostAlarmReceiver.scheduleAlarm(this, "action_notification");

        // Needs the fragments and preferences assigned above, since it shows autoBoosterFragment
        // and reads settings.
        setupHomeScreen();

        // Example: a fresh launch with "is_boost_volume" set to true opens BoostActivity, but a
        // relaunch from the recent-apps list has the history flag set, so this branch is skipped.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0
                && getIntent().getBooleanExtra("is_boost_volume", false)) {
            launchBoostActivity(getIntent());
            // Clears the extra on the stored intent, so a later read of the same intent does not
            // open BoostActivity again.
            getIntent().putExtra("is_boost_volume", false);
            // Returning here skips creating appKitNative and ratePromptHelper, which is why
            // onResume and onBackPressed create them when they are null.
            return;
        }
        appKitNative = new AppKitNative(this);
        ratePromptHelper = new RatePromptHelper(this);
        ratePromptHelper.showRateDialogWithStyle();
        PermissionHelper.checkPermissions(this);
    }

    /**
     * Each prompt (types 0, 1 and 2) is shown only if AppServices reports that it is not done yet.
     */
    private void runStartupChecks() {
        showFirstPrompt();
        showSecondPrompt();
        showThirdPrompt();
    }

    private void showFirstPrompt() {
        if (!AppServices.getInstance().isFirstPromptDone()) {
            StartupPrompt.with(this)
                    .setType(0)
                    .show();
        }
    }

    private void showSecondPrompt() {
        if (!AppServices.getInstance().isSecondPromptDone()) {
            // This prompt waits 5 seconds before showing, while the other two are shown straight
            // away.
            StartupPrompt.with(this)
                    .setType(1)
                    .delay(5L, TimeUnit.SECONDS)
                    .show();
        }
    }

    private void showThirdPrompt() {
        if (!AppServices.getInstance().isThirdPromptDone()) {
            StartupPrompt.with(this)
                    .setType(2)
                    .show();
        }
    }

    private void checkPlayServices() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (status == ConnectionResult.SUCCESS) {
            // Reuses the request-code 1999 success path to start MyMessagingService.
            onActivityResult(1999, RESULT_OK, null);
        }
    }

    /**
     * Storage read and write permissions are tied to a listener for this activity, and the
     * launcher keeps that request so openVisualizer can go through it.
     */
    private void initPermissions() {
        // Listen permission result for visualizer
        permissionRequest = new PermissionRequest()
                .forPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setListener(new VisualizerPermissionListener(this));

        visualizerLauncher = new VisualizerLauncher(permissionRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Only request code 1000 is forwarded, and only once the permission request exists.
            case PermissionRequest.REQUEST_CODE:
                if (permissionRequest != null) {
                    PermissionResults.onResult(this, permissions, grantResults, permissionRequest.getCallback());
                }
                break;
        }
    }

    private void setupHomeScreen() {
        mContentMain.setVisibility(View.VISIBLE);
        mVolumeImage.setSelected(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment, autoBoosterFragment).commit();

        // The shortcut is created only when "is_first_run" is missing or false, and the key is
        // then set to true, so this happens once per install.
        if (!preferences.getBoolean("is_first_run", false)) {
            createHomeShortcut(this);
            preferences.put("is_first_run", true);
        }

        // Both flags are reset on each create, so a stale "is_equalizer" cannot make
        // openEqualizerIfRequested jump to the equalizer.
        preferences.put("is_equalizer", false);
        preferences.put("is_visualizer", false);

        // The gift icon is shown only when the ad config has the "nt_home_gift_live" extra
        // enabled, and is hidden otherwise.
        AdConfig adConfig = new AdConfigFactory(this).getConfig();
        boolean isGiftEnabled = adConfig.isExtraEnabled("nt_home_gift_live");
        findViewById(R.id.iv_ad_gift).setVisibility(isGiftEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from onResume, so a request stored elsewhere under "is_equalizer" opens the equalizer
     * the next time the screen comes to the front.
     */
    public void openEqualizerIfRequested() {
        if (preferences.getBoolean("is_equalizer", false)) {
            openEqualizer();
            // Clearing the flag after opening makes each request switch pages once.
            preferences.put("is_equalizer", false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            try {
                // Unlike onCreate, this path does not check the launched-from-history flag, and
                // any exception is printed and ignored.
                if (intent.getBooleanExtra("is_boost_volume", false)) {
                    launchBoostActivity(intent);
                    intent.putExtra("is_boost_volume", false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * All extras of the incoming intent are copied to BoostActivity; an intent with no extras
     * starts it with none.
     */
    private void launchBoostActivity(Intent intent) {
        Intent newIntent = new Intent(MainActivity.this, BoostActivity.class);
        if (intent.getExtras() != null) {
            newIntent.putExtras(intent.getExtras());
        }

        startActivity(newIntent);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.a4;
    }

    @Override
    public void onResume() {
        super.onResume();

        openEqualizerIfRequested();

        AdConfig adConfig = new AdConfigFactory(this).getConfig();
        // The mode notification service starts only when the config reports the widget
        // notification as live and the user setting is true, which is also its value when unset.
        if (adConfig.isWidgetNotificationLive()
                && preferences.getBoolean("widget_notification_enabled", true)) {
            Intent intent = new Intent(getApplicationContext(), MyHandlerService.class)
                    .setAction("com.bellevex.volumebooster.soundbooster.service.ACTION_ENABLE_MODE_NOTIFY");
            // From Android O on, a service started while the app may be in the background has to
            // be started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }

        // Needed because onCreate returns before creating this object when it forwards to
        // BoostActivity.
        if (appKitNative == null) {
            appKitNative = new AppKitNative(this);
        }

        appKitNative.load();
    }

    @Override
    public void onBackPressed() {
        if (!ratePromptChecked) {
            ratePromptChecked = true;
            if (ratePromptHelper == null) {
                ratePromptHelper = new RatePromptHelper(this);
            }

            // If the helper shows its prompt and returns true, this back press is used up and the
            // exit logic below does not run.
            if (ratePromptHelper.rateEverySecondTime()) {
                return;
            }
        }

        // Example: the first press sets exitPending and shows the toast; a second press while it
        // is still true calls super and leaves the screen.
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;

            Toast.makeText(this, getString(R.string.f7), Toast.LENGTH_SHORT).show();
            // The reset task is posted to run 2000 ms later.
            new Handler().postDelayed(new ExitResetRunnable(this), 2000);
        }
    }

    @Override
    public void onDestroy() {
        LatestRelease.dispose();
        // Paired with "time_in_app" from onCreate, so the two stored timestamps mark the start and
        // end of this activity's life.
        preferences.put("time_out_app", System.currentTimeMillis());
        super.onDestroy();
    }
}
