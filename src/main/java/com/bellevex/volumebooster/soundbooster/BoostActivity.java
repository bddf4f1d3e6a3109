/*
 * Runs a volume boost screen. onCreate starts the spinner animation and loads an interstitial ad.
 * Once the permission is granted, onResume either applies the mode named in the launching intent
 * or starts the default boost, with the work submitted as tasks on a two-thread executor that
 * receive this activity. The static accessors expose progress, tick, mode, boostLevel, boosting
 * and the boost steps to other classes. Completion plays a sound and may start the notification
 * service, then shows the ad if it has loaded or else opens ResultActivity and finishes.
 */
package com.bellevex.volumebooster.soundbooster;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calrevel.channel.admob.AdMobInterstitialOptions;
import com.calrevel.channel.garleno.GarleNoInterstitialOptions;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.audiofx.engine.AudioFX;
import com.lib.volume.boostcommon.CommonBoostAudio;
import com.bellevex.volumebooster.soundbooster.service.BoostAlarmReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AdConfig;
import unnamed.AdConfigFactory;
import unnamed.Analytics;
import unnamed.BoostProgressTask;
import unnamed.HashListProvider;
import unnamed.MessageCycleTask;
import unnamed.PermissionHelper;
import unnamed.ProgressTask;
import unnamed.SettingsStore;

public class BoostActivity extends BaseActivity {

    @BindView(R.id.boost_message)
    public TextView mTextMessage;

    @BindView(R.id.percent)
    public TextView mTextPercent;

    @BindView(R.id.rotation_anim)
    ImageView mRotationImage;

    /**
     * True once a boost has started. While it is set, onResume returns early so a return to the
     * screen does not start a second boost, and onNewIntent uses it to decide whether to show a
     * toast.
     */
    private boolean boosting = false;

    private Handler handler = new Handler();

    private SettingsStore modeStore;
    private String mode = "";
    private final int maxPercent = 100; //so phan tram
    private int progress = 0;
    private int boostLevel; // loai boost

    /**
     * Two threads, so the message cycle and progress tasks submitted by startBoosting can run at
     * the same time.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    private MatrixInterstitialAd interstitialAd;
    /**
     * Advanced only through nextTick; no method here resets it.
     */
    private int tick = 0;


    @Override
    protected Integer getLayoutId() {
        return R.layout.a2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        modeStore = SettingsStore.getInstance(this);

        // xoay vong tron
        mRotationImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.m));

        loadInterstitialAd();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (boosting) {
            return;
        }

        // Coming back after the interstitial was shown means the boost already completed, so the
        // screen goes straight to the result instead of boosting again.
        if (interstitialAd != null && interstitialAd.isAdShowed()) {
            showResult();
            return;
        }

        String modeValue = getIntent().getStringExtra("mode");

        // yeu cau cap quyen
        if (!PermissionHelper.hasPermission()) {
            // No boost runs without the permission; onResume runs again when the screen returns to
            // the foreground, repeating these checks.
            PermissionHelper.requestPermission(this, true, true);
            return;
        }

        boolean isFromNotification = getIntent().getBooleanExtra("is_from_nofify", false);
        // The event name joins a prefix for a notification or in-app launch with the mode string,
        // for example NOTI_ACTIVE_ followed by the mode when is_from_nofify is true. An intent
        // without a mode falls back to the default boost.
        if (getIntent() != null && !TextUtils.isEmpty(modeValue)) {
            String what = isFromNotification ? "NOTI_ACTIVE_" : "IN_APP_ACTIVE_";
            Analytics.getInstance().logEvent(what + modeValue);

            // kich hoat cac gia tri boost sau khi thiet lap trong ung dung
            handleMode();
        } else {
            // goi ham uu tien boost
            startBoosting();
        }
    }

    private void loadInterstitialAd() {
        // When the live flag is off nothing is loaded and interstitialAd stays null, so
        // completeBoost opens the result directly.
        AdConfig adconfig = new AdConfigFactory(this).getConfig();

        if (!adconfig.isExtraEnabled("it_boost_volume_live")) {
            return;
        }

        AdMobInterstitialOptions admobOptions =
                ((AdMobInterstitialOptions.Builder) new AdMobInterstitialOptions.Builder()
                        .setEnabled(adconfig.isAdEnabled("it_boost_volume_live"))
                        .setAdUnitId(adconfig.getAdString("it_boost_volume", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")))
                        .setDeviceList(HashListProvider.getHashes())
                        .build();

        GarleNoInterstitialOptions garleNoOptions =
                new GarleNoInterstitialOptions.Builder()
                        .setEnabled(adconfig.isYaEnabled("it_boost_volume_live"))
                        .setAdUnitId("it_boost_volume")
                        .setEnabledVideo(adconfig.isVideoEnabled("it_boost_volume"))
                        .build();

        // Combines the two network options, each enabled by its own config flag, with the
        // configured network priority under one placement name.
        interstitialAd =
                new MatrixInterstitialAd.Builder(this)
                        .setAdPriority(adconfig.getNetPriority())
                        .setAdMobOptions(admobOptions)
                        .setGarleNoOptions(garleNoOptions)
                        .setAdPlacementName("boost_volume")
                        .build();

        // Loading starts in onCreate so the ad has time to become ready before completeBoost
        // checks isAdLoaded.
        interstitialAd.load();
    }

    private void handleMode() {
        mode = getIntent().getStringExtra("mode");
        boolean notify = AdConfigFactory.getConfigFor(this).isWidgetNotificationLive();

        // True only when a boost has been applied before (the first-run flag is already false) and
        // every stream is already at its maximum.
        boolean maxVolume = !SettingsStore.getInstance(this).getBoolean("key_is_firts", true) && AudioFX.isAllStreamMaxVolume();

        // MAX mode while every stream is already at max volume: go straight to the result
        if(mode.equals(SettingsStore.BoostMode.MAX.toString()) && maxVolume){
            // 10 is also the default for is_boost and the value on which applyBoostType returns
            // without doing anything.
            modeStore.putInt("is_boost",10);
            startActivity(new Intent(this,ResultActivity.class).putExtra("is_boost",false));
            if(notify){
                // From Android O, a service started while the app may be in the background has to
                // be started through startForegroundService.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                    startForegroundService(new Intent(this,MyHandlerService.class)
                            .setAction("com.bellevex.volumebooster.soundbooster.service.ACTION_ENABLE_MODE_NOTIFY"));
                }else{
                    startService(new Intent(this,MyHandlerService.class)
                    .setAction("com.bellevex.volumebooster.soundbooster.service.ACTION_ENABLE_MODE_NOTIFY"));
                }
            }
            // boosting is left false on this path because the screen finishes at once.
            finish();
            return;
        }

        // Set before any work is submitted, so a resume during the boost does not start it again.
        boosting = true;

        if(mode.equals(SettingsStore.BoostMode.MAX.toString())){
            modeStore.putInt("is_boost",10);
            startBoosting();
        }  else {

            // tat thong bao
            BoostAlarmReceiver.cancelAlarm(this, "action_reset");

            mTextMessage.setVisibility(View.VISIBLE);
            SettingsStore.BoostMode boostMode = SettingsStore.BoostMode.fromString(mode);
            // GAME and MUSIC share one message, while MEETING, SLEEP and MESSAGE share another.
            // The progress task then runs on the executor.
            switch (boostMode) {
                case GAME:
                    mTextMessage.setText(R.string.bc);
                    break;
                case MUSIC:
                    mTextMessage.setText(R.string.bc);
                    break;
                case MEETING:
                    mTextMessage.setText(R.string.hp);
                    break;
                case SLEEP:
                    mTextMessage.setText(R.string.hp);
                    break;
                case MESSAGE:
                    mTextMessage.setText(R.string.hp);
                    break;
            }
            executor.submit(new BoostProgressTask(this));
        }
    }

    private void startBoosting() {
        boosting = true;
        // The stored level defaults to 10, the value applyBoostType treats as nothing to do.
        boostLevel = modeStore.getInt("is_boost", 10);

        executor.submit(new MessageCycleTask(this));
        executor.submit(new ProgressTask(this));
    }

    @Override
    public void onDestroy(){
        mRotationImage.clearAnimation();
        // Running tasks still end; the pool's threads stop once they have.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            try {
                String newMode = intent.getStringExtra("mode");

                // The new intent is not saved with setIntent, so getIntent and mode still reflect
                // the launch. A repeat of the same mode while idle is ignored, and every other
                // case only shows a toast.
                if (newMode.equals(mode) && !boosting) {
                    // make sure if we click on the same boost mode
                    return;
                }

                Toast.makeText(this, getString(R.string.ei), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // set kieu boost trong su kien
    private void applyBoostType(int boostType) {
        // Example: type 1 sets the system stream to full, plays the sound, then opens
        // ResultActivity with is_boost true and finishes. Type 3 boosts media and goes through
        // completeBoost instead, which may show the ad first. Type 10 returns before the first-run
        // flag is cleared.
        if (boostType == 10) return;

        //set first time = false
        modeStore.putBoolean("key_is_firts", false);

        boolean openResultDirectly = true;

        // Level 1 boosts the system stream and 2 the phone stream; other values boost nothing but
        // still play the sound and open the result.
        switch (boostType) {
            case 1:
                //system
                AudioFX.setStreamVolume(AudioManager.STREAM_SYSTEM, 1f);
                break;
            case 2:
                //phone
                CommonBoostAudio.boostTypePhone();
                break;
            case 3:
                //media
                CommonBoostAudio.boostTypeMedia();
                openResultDirectly = false;
                break;
            case 4:
                //alarm
                CommonBoostAudio.boostTypeAlarm();
                break;
            case 5:
                //notify
                CommonBoostAudio.boostTypeNotify();
                break;
        }

        try {
            // MediaPlayer.create returns null when it fails, which lands in this catch. The player
            // is freed once the sound has played.
            MediaPlayer player = MediaPlayer.create(BoostActivity.this, R.raw.a);
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!openResultDirectly) {
            completeBoost();
            return;
        }

        startActivity(new Intent(this, ResultActivity.class)
                .putExtra("is_boost", true));
        finish();
    }

    /**
     * Clears the first-run flag, schedules the action_reset alarm that handleMode cancels for
     * non-MAX modes, and raises every channel to its maximum before completing.
     */
    private void resetAndBoost() {
        // set value firts = false
        modeStore.putBoolean("key_is_firts", false);

        // ON alarm for reset sound
        BoostAlarmReceiver.scheduleAlarm(this, "action_reset");

        CommonBoostAudio.activeAllChannelMaxVolume();

        completeBoost();
    }

    private void completeBoost() {
        // mo noti dung sau khi boost xong
        boolean notify = AdConfigFactory.getConfigFor(this).isWidgetNotificationLive();

        // luu modsound da chon
        try {
            // Saves the mode set in handleMode; for a default boost the field still holds its
            // initial value.
            modeStore.putString("mode_sound_selected", mode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // am thanh khi boost xong; a failed create returns null, which lands in this catch
        try {
            MediaPlayer player = MediaPlayer.create(BoostActivity.this, R.raw.a);
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (notify) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, MyHandlerService.class)
                        .setAction("com.bellevex.volumebooster.soundbooster.service.ACTION_ENABLE_MODE_NOTIFY"));
            } else {
                startService(new Intent(this, MyHandlerService.class)
                        .setAction("com.bellevex.volumebooster.soundbooster.service.ACTION_ENABLE_MODE_NOTIFY"));
            }
        }

        // When the ad is shown, finishing waits: the result opens from onResume once the user
        // returns and isAdShowed is true.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            showResult();
        }
    }

    private void showResult() {
        // A default or MAX boost reports is_boost true, while a named mode such as GAME sends
        // is_boost false together with the mode.
        if (TextUtils.isEmpty(mode) || mode.equals(SettingsStore.BoostMode.MAX.toString())) {
            startActivity(new Intent(this, ResultActivity.class)
                    .putExtra("is_boost", true));
        } else {
            startActivity(new Intent(this, ResultActivity.class)
                    .putExtra("is_boost", false)
                    .putExtra("mode", mode));
        }

        finish();
    }

    /**
     * Back is ignored, so the boost screen cannot be left with the back key.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * These static accessors let other classes holding a BoostActivity read and change its private
     * state. They do no locking, so the fields are shared without synchronisation between the
     * executor threads and the main thread.
     */
    public static int getTick(BoostActivity activity) {
        return activity.tick;
    }

    public static int setProgress(BoostActivity activity, int progress) {
        activity.progress = progress;
        return progress;
    }

    public static boolean setBoosting(BoostActivity activity, boolean boosting) {
        activity.boosting = boosting;
        return boosting;
    }

    public static Handler getHandler(BoostActivity activity) {
        return activity.handler;
    }

    public static void invokeBoostType(BoostActivity boostActivity, int code) {
        boostActivity.applyBoostType(code);
    }

    /**
     * Post-increment: with tick at 0 this returns 0 and leaves tick at 1.
     */
    public static int nextTick(BoostActivity activity) {
        return activity.tick++;
    }

    public static String getMode(BoostActivity activity) {
        return activity.mode;
    }

    public static void invokeCompleteBoost(BoostActivity activity) {
        activity.completeBoost();
    }

    public static int getProgress(BoostActivity activity) {
        return activity.progress;
    }

    public static int getBoostLevel(BoostActivity activity) {
        return activity.boostLevel;
    }

    public static void invokeResetAndBoost(BoostActivity activity) {
        activity.resetAndBoost();
    }

    /**
     * Like nextTick, this returns the old value: at 99 it returns 99 and progress becomes 100.
     */
    public static int nextProgress(BoostActivity activity) {
        return activity.progress++;
    }
}
