/*
 * Each move of the 800 Hz slider is written into the EqualizerManager that the fragment owns, and
 * the label and chart are then redrawn from that manager's state. Progress set from code is
 * handled the same way, since fromUser is never checked.
 */
package unnamed;

import android.widget.SeekBar;

import com.bellevex.volumebooster.soundbooster.fragment.EqualizerFragment;

/**
 * 800 Hz band: stores the slider position, applies it to the equalizer, then refreshes the gain label
 * and the chart.
 */
public class Band800SeekListener extends EqualizerFragment.SeekBarAdapter {

    final EqualizerFragment fragment;

    public Band800SeekListener(EqualizerFragment fragment) {
        // SeekBarAdapter is an inner class of EqualizerFragment.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EqualizerManager manager = EqualizerFragment.getEqualizerManager(fragment);
        manager.setBand3Progress(progress);
        // The value 800000 is the only argument, besides the progress, that sets this listener
        // apart from the 50000 and 320000 of the other band listeners; slot 3 is where the
        // position is stored.
        manager.setBandLevel(800000, progress);
        EqualizerFragment.setGainText(fragment, fragment.eqBand800hzGainText, progress);
        // This runs after both manager calls, so getScaledBands already includes this progress.
        fragment.mLineChart.setChartData(manager.getScaledBands());
    }
}
