/*
 * Home screen for boosting volume: the user picks a stream type from a drop-down popup and taps
 * the booster image to boost it. The chosen type is held in boostType and persisted under the
 * "is_boost" key of SettingsStore, and updateTypeLabel reads that key back on every resume. A tap
 * runs through checkBoostState. When the chosen stream needs nothing, it opens ResultActivity with
 * is_boost false; otherwise it stores the type and starts BoostActivity. The generated binding
 * fills the view fields before initViews runs, and initViews must set prefs before any boost
 * because every boost path reads or writes it.
 */
package com.bellevex.volumebooster.soundbooster.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.audiofx.engine.AudioFX;
import com.lib.volume.boostcommon.CommonBoostAudio;
import com.bellevex.volumebooster.soundbooster.BoostActivity;
import com.bellevex.volumebooster.soundbooster.R;
import com.bellevex.volumebooster.soundbooster.ResultActivity;

import unnamed.AnimationHelper;
import unnamed.Analytics;
import unnamed.SettingsStore;
import unnamed.Type10ClickListener;
import unnamed.Type1ClickListener;
import unnamed.Type2ClickListener;
import unnamed.Type3ClickListener;
import unnamed.Type4ClickListener;
import unnamed.Type5ClickListener;

/**
 * A type of 10 selects all streams and 1 to 5 each select one stream check in needsBoost; any
 * other value falls to the defaults in needsBoost and updateTypeLabel.
 */
public class AutoBoosterFragment extends BaseFragment {
    private final String tag = "AutoBoosterFragment";
    @BindView(R.id.layout_choose_type)
    LinearLayout mLayoutChooseType;
    @BindView(R.id.type_choose_boost)
    public TextView mTypeChooseBoost;
    @BindView(R.id.iv_boost_background)
    ImageView ivBoostBackground;
    @BindView(R.id.iv_booster)
    ImageView ivBooster;
    @BindView(R.id.view_light)
    View viewLight;
    /**
     * Created in initViews; onPause clears its callbacks, so it has to exist before the fragment
     * first pauses.
     */
    private Handler handler;
    private SettingsStore prefs;

    /**
     * Current selection, loaded from "is_boost" in initViews and replaced by setBoostType. It
     * reaches storage only through the boost paths below, and updateTypeLabel shows the stored
     * value rather than this field.
     */
    private int boostType;
    /**
     * Most recent type popup, kept so onPause can dismiss it; each showTypePopup call replaces it.
     */
    private PopupWindow popupWindow;

    @Override
    protected Integer getLayoutId() {
        return R.layout.b1;
    }

    @Override
    protected void initViews(View view) {
        Log.i(tag, "bindModel: ");
        // The animations only need the views already bound, so they start before the handler and
        // settings exist.
        initAnimation();
        handler = new Handler();
        prefs = SettingsStore.getInstance(getContext());

        // Falls back to 10 (all streams) when nothing is stored, as updateTypeLabel does.
        boostType = prefs.getInt("is_boost", 10);

        try {
            Bundle args = getArguments();
            // Opening from the notification forces the all-streams type and boosts at once; the
            // flag is cleared so a rebuilt view does not boost again. Failures while reading the
            // arguments are only logged.
            if (args != null && args.getBoolean("from_notify")) {
                args.putBoolean("from_notify", false);
                boostType = 10;
                doBoost();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getInstance().logEvent("home_screen");
    }

    private void initAnimation() {
        Log.i(tag, "initAnimation: ");
        AnimationHelper.together(
                // main image background
                AnimationHelper.pulse(ivBooster, 1200L, 1.0f, 1.04f, 1.0f),

                // second background
                AnimationHelper.pulse(ivBoostBackground, 1200L, 1.0f, 1.04f, 1.0f)
        ).start();

        // light
        AnimationHelper.fade(viewLight, 1800L, 0L);
    }

    @OnClick(R.id.layout_choose_type)
    public void doChooseType() {
        // screenSize is filled by BaseFragment.onViewCreated before initViews, so it is set by the
        // time any click arrives.
        showTypePopup(getActivity(), screenSize);
    }

    @OnClick(R.id.iv_booster)
    public void doBoost() {
        checkBoostState();
    }

    /**
     * Disabling the type chooser stops the selection from changing while a boost is under way;
     * onResume and the no-boost branches enable it again.
     */
    private void checkBoostState() {
        Analytics.getInstance().logEvent("home_boostbutton_click");

        mLayoutChooseType.setClickable(false);

        // 10 means all streams
        if (boostType == 10) {
            handleAllStreamMax();
        } else {
            handleBoostType();
        }
    }

    /**
     * For a single stream: while "key_is_firts" is true (its default when unset), the type is
     * stored first. The stream is then checked, and either the result screen opens directly or
     * BoostActivity starts.
     */
    private void handleBoostType() {
        if (prefs.getBoolean("key_is_firts", true)) {
            prefs.putInt("is_boost", boostType);
        }

        // Nothing to boost, so the chooser is enabled again at once and the result screen receives
        // is_boost false.
        if (!needsBoost(boostType)) {
            mLayoutChooseType.setClickable(true);
            startActivity(new Intent(getActivity(), ResultActivity.class)
                    .putExtra("is_boost", false));
        } else {
            launchBoostActivity();
        }
    }

    /**
     * All streams: when every stream is already at maximum, the type is still saved and the result
     * screen opens with is_boost false; otherwise BoostActivity does the work.
     */
    private void handleAllStreamMax() {
        if (CommonBoostAudio.isAllStreamMaxVolume()) {
            prefs.putInt("is_boost", boostType);
            mLayoutChooseType.setClickable(true);
            startActivity(new Intent(getActivity(), ResultActivity.class)
                    .putExtra("is_boost", false));
        } else {
            launchBoostActivity();
        }
    }

    /**
     * The type is saved before the launch, so "is_boost" already matches the stream being boosted
     * when BoostActivity starts with FLAG_ACTIVITY_NEW_TASK.
     */
    private void launchBoostActivity() {
        prefs.putInt("is_boost", boostType);
        startActivityByClass(BoostActivity.class);
    }

    /**
     * True when the chosen stream is below its maximum: type 1 compares the system stream's
     * current and maximum volume directly, and 2 to 5 use CommonBoostAudio checks.
     */
    private boolean needsBoost(int type) {
        switch (type) {
            case 1:
                return AudioFX.getStreamVolume(AudioManager.STREAM_SYSTEM)
                        < AudioFX.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            case 2:
                return CommonBoostAudio.isTypePhoneNotMax();
            case 3:
                return CommonBoostAudio.isTypeMediaNotMax();
            case 4:
                return CommonBoostAudio.isTypeAlarmNotMax();
            case 5:
                return CommonBoostAudio.isTypeNotifyNotMax();
            default:
                // Other types boost unless the first-run flag is cleared and the stored type
                // equals this one; for example, type 7 with 10 stored gives 10 != 7, so true.
                return prefs.getBoolean("key_is_firts", true)
                        || prefs.getInt("is_boost", 10) != type;
        }
    }

    @Override
    public void onResume() {
        // Runs on every return, so it also undoes the chooser lock from checkBoostState once
        // BoostActivity or ResultActivity closes.
        updateTypeLabel();
        mLayoutChooseType.setClickable(true);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Null until the popup has been shown once.
        if (popupWindow != null) popupWindow.dismiss();
        handler.removeCallbacks(null);
        super.onPause();
    }

    private void updateTypeLabel() {
        // Reads storage rather than boostType, so the label shows the last saved type.
        int type = prefs.getInt("is_boost", 10);

        if (type == 10) {
            mTypeChooseBoost.setText(getContext().getResources().getString(R.string.as));
            return;
        }

        switch (type) {
            case 1:
                mTypeChooseBoost.setText(getContext().getResources().getString(R.string.i3));
                break;
            case 2:
                mTypeChooseBoost.setText(getContext().getResources().getString(R.string.f3));
                break;
            case 3:
                mTypeChooseBoost.setText(getContext().getResources().getString(R.string.e9));
                break;
            case 4:
                mTypeChooseBoost.setText(getContext().getResources().getString(R.string.ar));
                break;
            case 5:
                mTypeChooseBoost.setText(getContext().getResources().getString(R.string.el));
                break;
            default:
                // Unknown values share the label of type 3; a stored 7 shows the same text as 3.
                mTypeChooseBoost.setText(getContext().getResources().getString(R.string.e9));
                break;
        }
    }

    /**
     * Builds a fresh popup on every call, g9 wide and as tall as its content, and drops it below
     * the chooser, offset down by j3 pixels.
     */
    private void showTypePopup(Activity context, Point p) {

        int popupWidth = (int) getResources().getDimension(R.dimen.g9);

        int popupVerticalOffset = getResources().getDimensionPixelSize(R.dimen.j3);

        ScrollView viewGroup = context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to it and returns that root; if the
        // activity has no view with id popup, it returns the new layout itself.
        View layout = layoutInflater.inflate(R.layout.bx, viewGroup);

        // create the popup window
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(layout);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // set content is focusable
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // display the popup window
        popupWindow.showAsDropDown(mLayoutChooseType, 0, popupVerticalOffset);


        // The menu listeners are attached after the popup is shown, and each item gets its own
        // listener class holding this fragment.
        layout.findViewById(R.id.menu_media).setOnClickListener(new Type3ClickListener(this));
        layout.findViewById(R.id.menu_system).setOnClickListener(new Type1ClickListener(this));
        layout.findViewById(R.id.menu_notifi).setOnClickListener(new Type5ClickListener(this));
        layout.findViewById(R.id.menu_phone).setOnClickListener(new Type2ClickListener(this));
        layout.findViewById(R.id.menu_alarm).setOnClickListener(new Type4ClickListener(this));
        layout.findViewById(R.id.menu_all).setOnClickListener(new Type10ClickListener(this));
    }

    /**
     * Static accessor that writes boostType from outside the instance and returns the value it
     * stored.
     */
    public static int setBoostType(AutoBoosterFragment fragment, int type) {

        fragment.boostType = type;
        return type;
    }

    /**
     * Static accessor for the current popup, which is null before the first showTypePopup.
     */
    public static PopupWindow getPopupWindow(AutoBoosterFragment fragment) {

        return fragment.popupWindow;
    }
}
