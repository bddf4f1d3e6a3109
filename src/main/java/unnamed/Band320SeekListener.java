/*
 * Each move of the 320 Hz slider is written into the EqualizerManager that the fragment owns, and
 * the label and chart are then redrawn from that manager's state. Progress set from code is
 * handled the same way, since fromUser is never checked.
 */
package unnamed;

import android.widget.SeekBar;

import com.bellevex.volumebooster.soundbooster.fragment.EqualizerFragment;

/**
 * 320 Hz band: stores the slider position, applies it to the equalizer, then refreshes the gain label
 * and the chart.
 */
public class Band320SeekListener extends EqualizerFragment.SeekBarAdapter {

    final EqualizerFragment fragment;

    public Band320SeekListener(EqualizerFragment fragment) {
        // SeekBarAdapter is an inner class of EqualizerFragment.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EqualizerManager manager = EqualizerFragment.getEqualizerManager(fragment);
        manager.setBand2Progress(progress);
        // The value 320000 is the only argument, besides the progress, that sets this listener
        // apart from the 50000 and 800000 of the other band listeners; slot 2 is where the
        // position is stored.
        manager.setBandLevel(320000, progress);
        EqualizerFragment.setGainText(fragment, fragment.eqBand320hzGainText, progress);
        // This runs after both manager calls, so getScaledBands already includes this progress.
        fragment.mLineChart.setChartData(manager.getScaledBands());
    }
}
