/*
 * Equalizer screen: five vertical seek bars, their gain labels and a line chart show the bands of
 * a shared EqualizerManager. onCreate attaches that manager to the MusicPlayer audio session and
 * seeds its default presets before any view exists. An on/off image toggles the equalizer. Picking
 * a preset in PresetDialog calls onPresetSelected, which pushes the preset to the bars, chart,
 * labels and manager in one pass. The band listeners and the preset chooser receive this fragment
 * and reach its state through the static accessors at the end.
 */
package com.bellevex.volumebooster.soundbooster.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellevex.volumebooster.soundbooster.R;
import com.bellevex.volumebooster.soundbooster.view.LineChart;
import com.bellevex.volumebooster.soundbooster.view.VerticalSeekBar;

import unnamed.Analytics;
import unnamed.Band2kSeekListener;
import unnamed.Band130SeekListener;
import unnamed.Band320SeekListener;
import unnamed.Band50SeekListener;
import unnamed.Band800SeekListener;
import unnamed.EqualizerManager;
import unnamed.MusicPlayer;
import unnamed.ChoosePresetClickListener;
import unnamed.PresetDatabase;
import unnamed.PresetDialog;
import unnamed.PresetItem;

public class EqualizerFragment extends BaseFragment implements PresetDialog.OnPresetSelectedListener {
    /**
     * Set in onCreate; initViews and every handler rely on it, and the fragment lifecycle runs
     * onCreate before the view is created.
     */
    private EqualizerManager equalizerManager;
    private PresetDatabase presetManager;

    @BindView(R.id.image_on_off)
    ImageView mBtnOnOff;
    @BindView(R.id.view_clickable)
    View mViewClickable;
    @BindView(R.id.layout_choose_preset)
    LinearLayout mChoosePresetLayout;
    @BindView(R.id.btn_preset)
    public TextView mPresetLabel;
    @BindView(R.id.eq_band50hz_seekbar)
    VerticalSeekBar eqBand50hz;
    @BindView(R.id.eq_band130hz_seekbar)
    VerticalSeekBar eqBand130hz;
    @BindView(R.id.eq_band320hz_seekbar)
    VerticalSeekBar eqBand320hz;
    @BindView(R.id.eq_band800hz_seekbar)
    VerticalSeekBar eqBand800hz;
    @BindView(R.id.eq_band2khz_seekbar)
    VerticalSeekBar eqBand2khz;
    @BindView(R.id.eq_band50hz_gain_text)
    public TextView eqBand50hzGainText;
    @BindView(R.id.eq_band130hz_gain_text)
    public TextView eqBand130hzGainText;
    @BindView(R.id.eq_band320hz_gain_text)
    public TextView eqBand320hzGainText;
    @BindView(R.id.eq_band800hz_gain_text)
    public TextView eqBand800hzGainText;
    @BindView(R.id.eq_band2khz_gain_text)
    public TextView eqBand2khzGainText;
    @BindView(R.id.line_chart)
    public LineChart mLineChart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getInstance().logEvent("equalizer_screen");
        presetManager = PresetDatabase.getInstance(getActivity());

        equalizerManager = EqualizerManager.getInstance(getContext());
        // The equalizer is created on the player's session before loadDefaultPresets runs and
        // before initViews reads any band.
        equalizerManager.createEqualizer(MusicPlayer.getInstance().getAudioSessionId());
        equalizerManager.loadDefaultPresets();
    }

    @OnClick(R.id.image_on_off)
    public void onOffService() {
        if (equalizerManager.isEqualizerEnabled()) {
            mBtnOnOff.setImageResource(R.drawable.ge);
            mViewClickable.setVisibility(View.VISIBLE);
            equalizerManager.setEqualizerEnabled(false);
            showToast(getString(R.string.ap));
        } else {
            mBtnOnOff.setImageResource(R.drawable.gf);
            mViewClickable.setVisibility(View.GONE);
            equalizerManager.setEqualizerEnabled(true);
            showToast(getString(R.string.ck));
        }
        equalizerManager.applySettings();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the on/off mapping of onOffService, so the screen matches the manager when it
        // returns; errors here are only logged.
        try {
            if (equalizerManager.isEqualizerEnabled()) {
                mViewClickable.setVisibility(View.GONE);
                mBtnOnOff.setImageResource(R.drawable.gf);
            } else {
                mViewClickable.setVisibility(View.VISIBLE);
                mBtnOnOff.setImageResource(R.drawable.ge);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.b2;
    }

    @Override
    protected void initViews(View view) {
        // Listeners are bound before syncSeekBars sets the stored progress, so a changed value
        // also reaches the band listeners with fromUser false.
        bindSeekBarListeners();
        syncSeekBars();

        // preset click listener
        mChoosePresetLayout.setOnClickListener(new ChoosePresetClickListener(this));
        mPresetLabel.setText(equalizerManager.getPreset());
    }

    /**
     * Converts seek progress to a gain with progressToLevel and formats it with string cj.
     * Progress above 15 gets an explicit plus sign: 20 yields "+" followed by the level, while 15
     * or less passes the bare number. Any failure leaves the label unchanged.
     */
    private void updateGainText(TextView textView, int seekValue) {
        try {
            int gainDb = EqualizerManager.progressToLevel(seekValue);
            Object text = seekValue > 15 ? ("+" + gainDb) : Integer.valueOf(gainDb);
            textView.setText(getString(R.string.cj, text));
        } catch (Exception e) {
            // Ignore Error
        }
    }

    @Override
    public void onPresetSelected(PresetItem preset) {
        applyPreset(preset);
    }

    private void bindSeekBarListeners() {
        eqBand50hz.setOnSeekBarChangeListener(new Band50SeekListener(this));

        eqBand130hz.setOnSeekBarChangeListener(new Band130SeekListener(this));

        eqBand320hz.setOnSeekBarChangeListener(new Band320SeekListener(this));

        eqBand800hz.setOnSeekBarChangeListener(new Band800SeekListener(this));

        eqBand2khz.setOnSeekBarChangeListener(new Band2kSeekListener(this));
    }

    /**
     * No-op listener base, so a band listener overrides only the callbacks it needs. As an inner
     * class, each instance needs an enclosing EqualizerFragment.
     */
    public abstract class SeekBarAdapter implements SeekBar.OnSeekBarChangeListener {
        protected SeekBarAdapter() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Copies bands 0 to 4 from the manager into the five bars in order, then redraws the chart
     * from getScaledBands; an exception is logged and skips the remaining steps.
     */
    public void syncSeekBars() {
        try {
            eqBand50hz.setProgress(equalizerManager.getBand0Progress());
            eqBand130hz.setProgress(equalizerManager.getBand1Progress());
            eqBand320hz.setProgress(equalizerManager.getBand2Progress());
            eqBand800hz.setProgress(equalizerManager.getBand3Progress());
            eqBand2khz.setProgress(equalizerManager.getBand4Progress());
            // update chart
            updateChart(equalizerManager.getScaledBands());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateChart(float[] bands) {
        // A null or empty array leaves the chart as it was.
        if (bands != null && bands.length > 0) {
            mLineChart.setChartData(bands);
        }
    }

    /**
     * Order matters: the bars move first, the chart is drawn from the same five raw levels scaled
     * by the manager, and the labels follow. The manager then receives all seven band levels
     * before the name is saved and the settings applied. An exception at any step silently skips
     * the rest, so the manager can keep its old values.
     */
    private void applyPreset(PresetItem preset) {
        try {
            eqBand50hz.setProgress(preset.getBand50Level());
            eqBand130hz.setProgress(preset.getBand130Level());
            eqBand320hz.setProgress(preset.getBand320Level());
            eqBand800hz.setProgress(preset.getBand800Level());
            eqBand2khz.setProgress(preset.getBand2kLevel());

            float[] rawValues = new float[]{
                    preset.getBand50Level(), preset.getBand130Level(), preset.getBand320Level(),
                    preset.getBand800Level(), preset.getBand2kLevel()
            };

            float[] levels = equalizerManager.scaleValues(rawValues);

            updateChart(levels);

            updateGainText(eqBand50hzGainText, preset.getBand50Level());
            updateGainText(eqBand130hzGainText, preset.getBand130Level());
            updateGainText(eqBand320hzGainText, preset.getBand320Level());
            updateGainText(eqBand800hzGainText, preset.getBand800Level());
            updateGainText(eqBand2khzGainText, preset.getBand2kLevel());

            equalizerManager.setBand0Progress(preset.getBand50Level());
            equalizerManager.setBand1Progress(preset.getBand130Level());
            equalizerManager.setBand2Progress(preset.getBand320Level());
            equalizerManager.setBand3Progress(preset.getBand800Level());
            equalizerManager.setBand4Progress(preset.getBand2kLevel());
            // Bands 5 and 6 come only from the preset; no bar or label on this screen shows them.
            equalizerManager.setBand5Progress(preset.getBand5kLevel());
            equalizerManager.setBand6Progress(preset.getBand12p5kLevel());
            equalizerManager.savePreset(preset.getName());
            equalizerManager.applySettings();

            mPresetLabel.setText(preset.getName());
        } catch (Exception e) {
            // Ignore Error
        }
    }

    /**
     * These static accessors let the listener classes reach this fragment's private state and its
     * gain formatting.
     */
    public static PresetDatabase getPresetManager(EqualizerFragment fragment) {

        return fragment.presetManager;
    }

    public static void setGainText(EqualizerFragment fragment, TextView gainText, int progress) {

        fragment.updateGainText(gainText, progress);
    }

    public static EqualizerManager getEqualizerManager(EqualizerFragment fragment) {

        return fragment.equalizerManager;
    }

}
