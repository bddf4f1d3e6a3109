/*
 * Shows the result screen after a boost or a mode change. The title and summary texts are filled
 * from the launching intent, and again from any later intent. Each resume shows or hides the
 * notification and rating cards from stored flags. Two native ads are loaded, the second 2000 ms
 * after the first. The view fields are assigned by ResultActivity_ViewBinding, and tapping the
 * buttons changes settings, opens other screens or launches the visualizer flow.
 */
package com.bellevex.volumebooster.soundbooster;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.Random;

import unnamed.AdConfig;
import unnamed.AdConfigFactory;
import unnamed.Analytics;
import unnamed.AppStoreHelper;
import unnamed.HashListProvider;
import unnamed.VisualizerPermissionListener;
import unnamed.PermissionRequest;
import unnamed.PermissionResults;
import unnamed.PicassoAdImageLoader;
import unnamed.RateStorage;
import unnamed.SettingsStore;
import unnamed.VisualizerLauncher;
import unnamed.AdLoadRunnable;

public class ResultActivity extends BaseActivity {

    @BindView(R.id.items) LinearLayout mItems;
    @BindView(R.id.rs_recom_notify) LinearLayout mLayoutNotify;
    @BindView(R.id.rs_layout_rate) LinearLayout mLayoutRate;

    @BindView(R.id.rs_layout_recommend_app_1)
    MatrixNativeAdView mLayoutRecommendApp1;

    @BindView(R.id.rs_layout_recommend_app_2) public MatrixNativeAdView mLayoutRecommendApp2;

    @BindView(R.id.tittle_result) TextView mTittleResult;
    @BindView(R.id.sum_rate_app) TextView mSumRateApp;

    @BindView(R.id.toolbar) Toolbar mToolbar;

    /**
     * Lets code outside this class read the private prefs field.
     */
    public static SettingsStore getPrefs(ResultActivity resultActivity) {
        return resultActivity.prefs;
    }

    /**
     * Lets code outside this class call the private loadNativeAd with any ad view and placement
     * name.
     */
    public static void loadAdInto(ResultActivity resultActivity, MatrixNativeAdView matrixNativeAdView, String str) {
        resultActivity.loadNativeAd(matrixNativeAdView, str);
    }

    @OnClick(R.id.btn_enable_notify) public void doEnableNotify() {
        // Storing true makes onResume keep the card hidden. The card is also hidden right away,
        // because onResume does not run again while the user stays on this screen.
        prefs.putBoolean("notification_alert", true);
        mLayoutNotify.setVisibility(View.GONE);
        Toast.makeText(this, getResources().getString(R.string.hs), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_enable_equalizer) public void doEnableEqualizer() {
        Analytics.getInstance().logEvent("result_ff_2eq_click");
        // The flag is written before MainActivity starts, and finish() removes this screen from
        // the back stack.
        prefs.putBoolean("is_equalizer", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.btn_enable_visualizer) public void doEnableVisualizer() {
        // visualizer is created in onCreate by initPermissions, so it exists before any click can
        // arrive.
        visualizer.launch(this);
    }

    @OnClick(R.id.btn_rate_app) public void doRateApp() {
        // Once marked rated, the next onResume (for example, after returning from the store) hides
        // the rating card and shows the title.
        RateStorage.getInstance(this).markRated();
        AppStoreHelper.openStorePage(this, getPackageName());
    }

    private PermissionRequest permissionRequest;
    private VisualizerLauncher visualizer;

    private SettingsStore prefs;

    @Override
    protected Integer getLayoutId() {
        return R.layout.a5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs is set first, and the later steps write to bound view fields, so they all come
        // after super.onCreate.
        this.prefs = SettingsStore.getInstance(this);
        initPermissions();
        applyResultText(getIntent());
        loadAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default is true, so the prompt card shows only when "notification_alert" is stored
        // as false.
        mLayoutNotify.setVisibility(prefs.getBoolean("notification_alert", true) ? View.GONE : View.VISIBLE);
        // The rating card and the title are mutually exclusive: unrated shows the card and hides
        // the title, and rated does the reverse.
        mLayoutRate.setVisibility(RateStorage.getInstance(this).isRated() ? View.GONE : View.VISIBLE);
        mTittleResult.setVisibility(!RateStorage.getInstance(this).isRated() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onLayoutReady() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.gr);
        }
    }

    private void initPermissions() {
        this.permissionRequest = new PermissionRequest()
                .forPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setListener(new VisualizerPermissionListener(this));

        visualizer = new VisualizerLauncher(permissionRequest);
    }

    /**
     * A null intent, a missing or empty mode, and "MAX" all get the plain R.string.bb text. Any
     * other unknown mode gets the same string, uppercased and parsed as HTML. Both text views
     * always receive the same text.
     */
    private void applyResultText(Intent intent) {
        if (intent != null) {
            if (intent.getBooleanExtra("is_boost", false)) {
                // Random percentage between 30 and 35
                Random rd = new Random();
                // nextInt(36) yields 0..35, and redrawing while below 30 leaves 30..35, each
                // equally likely. The expected number of draws is 36/6 = 6; for example, 12 is
                // rejected and 33 is kept.
                int sum = rd.nextInt(36);
                while (sum < 30) {
                    sum = rd.nextInt(36);
                }
                mTittleResult.setText(Html.fromHtml(
                        getString(R.string.hz, String.valueOf(sum))));
                mSumRateApp.setText(Html.fromHtml(
                        getString(R.string.hz, String.valueOf(sum))));
            } else {
                String type = intent.getStringExtra("mode");
                // TextUtils.isEmpty also covers a missing extra, which makes type null. That check
                // keeps the switch from receiving null.
                if (!TextUtils.isEmpty(type) && !type.equals("MAX")) {
                    Spanned spanned;
                    switch (type) {
                        case "MUSIC":
                            spanned = Html.fromHtml(getString(R.string.an).toUpperCase());
                            break;
                        case "GAME":
                            spanned = Html.fromHtml(getString(R.string.ak).toUpperCase());
                            break;
                        case "MESSAGE":
                            spanned = Html.fromHtml(getString(R.string.am).toUpperCase());
                            break;
                        case "MEETING":
                            spanned = Html.fromHtml(getString(R.string.al).toUpperCase());
                            break;
                        case "SLEEP":
                            spanned = Html.fromHtml(getString(R.string.ao).toUpperCase());
                            break;
                        default:
                            spanned = Html.fromHtml(getString(R.string.bb).toUpperCase());
                            break;
                    }
                    mTittleResult.setText(spanned);
                    mSumRateApp.setText(spanned);
                } else {
                    mTittleResult.setText(getString(R.string.bb));
                    mSumRateApp.setText(getString(R.string.bb));
                }
            }
        } else {
            mTittleResult.setText(getString(R.string.bb));
            mSumRateApp.setText(getString(R.string.bb));
        }
    }

    private void loadAds() {
        loadNativeAd(this.mLayoutRecommendApp1, "result_1");
        // The first ad loads at once. The AdLoadRunnable posted here runs 2000 ms later on the
        // looper of the thread that created this Handler.
        new Handler().postDelayed(new AdLoadRunnable(this), 2000);
    }

    private void loadNativeAd(MatrixNativeAdView matrixNativeAdView, String placement) {
        // A fresh config is read on every call. When the "nt_result_live" extra is off, the method
        // returns before touching the view.
        AdConfig adConfig = new AdConfigFactory(this).getConfig();
        if (!adConfig.isExtraEnabled("nt_result_live")) {
            return;
        }
        // Each network is switched on separately by its own flag under the same "nt_result_live"
        // key. The order in which the networks are tried comes from getNetPriority.
        AdMobNativeOptions amOptions =
                new AdMobNativeOptions.Builder().setEnabled(adConfig.isAdEnabled("nt_result_live"))
                        .setAdUnitId(
                                adConfig.getAdString("nt_result", "YOUR_ADMOB_NATIVE_AD_UNIT_ID"))
                        .setDeviceList(HashListProvider.getHashes())
                        .build();

        FANNativeOptions fanOptions = new FANNativeOptions.Builder()
                .setAdUnitId(adConfig.getFanString("nt_result", "YOUR_FAN_NATIVE_PLACEMENT_ID"))
                .setEnabled(adConfig.isFanEnabled("nt_result_live"))
                .build();

        GarleNoNativeOptions garleNoOptions =
                new GarleNoNativeOptions.Builder().setEnabled(adConfig.isYaEnabled("nt_result_live"))
                        .setAccessToken("YOUR_GARLENO_ACCESS_TOKEN")
                        .setAdUnitId("nt_result")
                        .build();

        new MatrixNativeAd.Builder(this)
                .setAdPriority(adConfig.getNetPriority())
                .setAdMobOptions(amOptions)
                .setFANOptions(fanOptions)
                .setGarleNoOptions(garleNoOptions)
                .setAdPlacementName(placement)
                .setAdView(matrixNativeAdView, new PicassoAdImageLoader())
                .setTemplateStyle(TemplateStyle.INFEED_3_NEW)
                .setTemplateOptions(new MatrixNativeAdViewOptions.Builder<>(this)
                        .setCtaOptions(new CTAButtonOptions.Builder(this)
                                .setBackgroundColorRes(R.color.dd)
                                .setTextColor(Color.BLACK)
                                .setCorner(R.dimen.dp30)
                                .build()
                        )
                        .build()
                )
                .build()
                .load();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PermissionRequest.REQUEST_CODE is handled; other codes end after the super call.
        switch (requestCode) {
            case PermissionRequest.REQUEST_CODE:
                // The guard covers a callback arriving before initPermissions has run.
                if (permissionRequest != null) {
                    PermissionResults.onResult(this, permissions, grantResults,
                            permissionRequest.getCallback());
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the texts are refreshed. setIntent is not called, so getIntent() still returns the
        // intent that first started the activity.
        applyResultText(intent);
    }

}
