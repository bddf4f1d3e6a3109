/*
 * Seeks the shared MusicPlayer only when the user releases the seek bar. Dragging therefore issues
 * no seek per progress step, and the bar's progress value goes to seekTo unchanged.
 */
package unnamed;

import android.widget.SeekBar;

import com.bellevex.volumebooster.soundbooster.VisualizerActivity;

public class VisualizerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final VisualizerActivity activity;

    public VisualizerSeekBarListener(VisualizerActivity visualizerActivity) {
        activity = visualizerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MusicPlayer.getInstance().seekTo(seekBar.getProgress());
    }

}
