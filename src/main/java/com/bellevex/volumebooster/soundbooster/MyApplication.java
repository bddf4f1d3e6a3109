/*
 * Sets up the process-wide services once, when the application is created, and keeps a static
 * reference to it. onCreate runs fixed steps in order: analytics, core SDKs with one shared app
 * code, the saved language, a reset of one settings flag, ads, messaging, policy screens and the
 * music player cache. The Firebase app from the SDK step is passed to AppServices. The saved
 * locale is applied at startup and again on every configuration change.
 */
package com.bellevex.volumebooster.soundbooster;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.calrevel.CalreVel;
import com.calrevel.options.CalreVelOptions;
import com.androidnetworking.AndroidNetworking;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;
import com.bellevex.volumebooster.soundbooster.service.AdxExecuteTask;
import com.platform.musiclibrary.cache.CacheConfig;
import com.platform.musiclibrary.notification.NotificationCreater;
import com.rxconfig.app.RxConfigApp;

import io.reactivex.android.messaging.RxMessaging;

import net.appstacks.common.internal.logger.ASLogger;
import net.appstacks.common.latestrelease.LatestRelease;

import unnamed.AdConfig;
import unnamed.AdConfigFactory;
import unnamed.Analytics;
import unnamed.AppServices;
import unnamed.LanguageManager;
import unnamed.MessagingEventAnalytics;
import unnamed.PlayerSetup;
import unnamed.PolicyHelper;
import unnamed.PolicyOptions;
import unnamed.Prefs;
import unnamed.SettingsStore;
import unnamed.MusicPlayer;
import unnamed.StorageUtils;

public class MyApplication extends MultiDexApplication {

    /**
     * Set as the first step after super.onCreate, so anything that runs after that point can reach
     * the application through it.
     */
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Analytics is initialized before any other step in onCreate.
        Analytics.init(this);
        initSdks();
        initLanguage();

        // Resets "is_clicked_ad_on_toolbar" to false at each process start, so its value never
        // carries over from an earlier run.
        SettingsStore.getInstance(this)
                .put("is_clicked_ad_on_toolbar", false);
        initAds();
        initMessaging();
        initPolicyScreens();
        initCache();
    }

    private void initSdks() {
        // The returned FirebaseApp is kept in a local and later passed to AppServices, so this
        // call must come before that one.
        FirebaseApp firebaseApp = FirebaseApp.initializeApp(this);

        AndroidNetworking.initialize(this);
        ASLogger.plant(new ASLogger.DebugTree());

        // The same app code is given to LatestRelease, RxConfigApp and AppServices.
        final String APP_CODE = "YOUR_APP_CODE";

        LatestRelease.config(
                this,
                new LatestRelease.Options(APP_CODE, true)
                        .cache(10, 12));

        RxConfigApp.initialize(
                new RxConfigApp.Options(this).appCode(APP_CODE));

        AppServices.initialize(
                new AppServices.Options(this, APP_CODE)
                        .setFirebaseApp(firebaseApp)
        );
    }

    private void initMessaging() {
        RxMessaging messaging = RxMessaging.instance();
        // Registers AdxExecuteTask for activity messages and attaches MessagingEventAnalytics to
        // report messaging events.
        messaging.addTask(RxMessaging.ACTIVITY_MSG, AdxExecuteTask.class)
                .setEventAnalytics(new MessagingEventAnalytics(this));
    }

    private void initAds() {
        CalreVelOptions options = new CalreVelOptions.Builder()
                .withAdMob("YOUR_ADMOB_APP_ID")
                .withSMAX(null)
                .withGarleNo("YOUR_GARLENO_TOKEN")
                .build();

        // The options built above go to CalreVel, and the Audience Network SDK is initialized
        // right after it.
        CalreVel.initialize(this, options);
        AudienceNetworkAds.initialize(this);
    }

    private void initCache() {
        StorageUtils.setRootDir("/VolumeBooster/Cache/");
        // The player cache allows files up to 536870912 (512 × 1024 × 1024) within a total of
        // 1073741824 (1024 × 1024 × 1024), twice the single-file limit.
        new PlayerSetup.Builder(this).setEnabled(true)
                .setCacheConfig(new CacheConfig.Builder()
                        .setCacheEnabled(true)
                        .setMaxFileSize(536870912)
                        .setMaxCacheSize(1073741824)
                        .setCachePath(StorageUtils.getRootDir() + "/VolumeBooster/Cache/")
                        .build())
                .setNotificationCreater(new NotificationCreater.Builder()
                        .setTargetClass(VisualizerActivity.class.getName())
                        .setSystemNotification(true)
                        .build())
                .build()
                .init();

        Bundle extra = new Bundle();
        // The extra marks a visualizer start that comes from the player notification.
        extra.putBoolean("open_from_notification", true);
        MusicPlayer.getInstance()
                .init(extra, VisualizerActivity.class.getName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A configuration change can bring in a new locale, so the saved language is applied again
        // each time.
        LanguageManager.applyLocale(
                getResources(),
                LanguageManager.getSavedLanguage().getLocale());
    }

    private void initLanguage() {
        // Prefs is initialized before the saved language is read and applied.
        Prefs.INSTANCE.init(this);

        LanguageManager.applyLocale(
                getResources(),
                LanguageManager.getSavedLanguage().getLocale());
    }

    private void initPolicyScreens() {
        AdConfig config = new AdConfigFactory(this).getConfig();
        // Colors and icon are resource ids, while the terms and privacy URLs are read from the
        // current ad config.
        PolicyOptions policyOptions = new PolicyOptions()
                .setPrimaryColor(R.color.as)
                .setAccentColor(R.color.c5)
                .setIcon(R.drawable.gr)
                .setTextColor(R.color.dd)
                .setTermsUrl(config.getTermsUrl())
                .setPrivacyPolicyUrl(config.getPrivacyPolicyUrl());
        PolicyHelper.init(this, policyOptions);
    }
}
