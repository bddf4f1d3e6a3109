/*
 * Handles a song chosen in the visualizer's list. It plays the song at that position, hides the
 * list, shows the visualizer and the song name, and sets the list button image.
 */
package unnamed;

import android.view.View;

import com.bellevex.volumebooster.soundbooster.R;
import com.bellevex.volumebooster.soundbooster.VisualizerActivity;
import com.bellevex.volumebooster.soundbooster.adapter.SongAdapter;
import com.platform.musiclibrary.aidl.model.SongInfo;

public class VisualizerSongSelectListener implements SongAdapter.OnItemClickListener {

    final VisualizerActivity activity;

    public VisualizerSongSelectListener(VisualizerActivity visualizerActivity) {
        activity =visualizerActivity;
    }

    @Override
    public void onItemClick(View view, SongInfo songInfo, int position) {
        // The song is chosen by position alone and songInfo is not read, so the adapter's row
        // order has to match the player's list.
        VisualizerActivity.getPlayer(activity).playAt(position);
        activity.recyclerView.setVisibility(View.GONE);
        activity.visualizerView.setVisibility(View.VISIBLE);
        activity.mLayoutNameSong.setVisibility(View.VISIBLE);
        activity.mImageListSong.setImageResource(R.drawable.gx);
    }
}
