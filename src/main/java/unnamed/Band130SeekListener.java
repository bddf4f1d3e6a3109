/*
 * Slider listener for the 130 Hz band. Each change saves the position, sets the band level, then
 * refreshes the label and the chart, in that order, so the chart reads the level just set.
 */
package unnamed;

import android.widget.SeekBar;

import com.bellevex.volumebooster.soundbooster.fragment.EqualizerFragment;

/**
 * 130 Hz band: stores the slider position, applies it to the equalizer, then refreshes the gain label
 * and the chart.
 */
public class Band130SeekListener extends EqualizerFragment.SeekBarAdapter {

    final EqualizerFragment fragment;

    public Band130SeekListener(EqualizerFragment fragment) {
        // SeekBarAdapter is an inner class of EqualizerFragment.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EqualizerManager manager = EqualizerFragment.getEqualizerManager(fragment);
        manager.setBand1Progress(progress);
        // The band is picked by frequency, passed as 130000 for this band; the slider's progress
        // is the level.
        manager.setBandLevel(130000, progress);
        EqualizerFragment.setGainText(fragment, fragment.eqBand130hzGainText, progress);
        fragment.mLineChart.setChartData(manager.getScaledBands());
    }
}
