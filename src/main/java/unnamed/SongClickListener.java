/*
 * Row click handler for SongAdapter. It forwards the clicked view, its SongInfo and the position
 * fixed at construction to the adapter's item click listener, and does nothing while no listener
 * is set.
 */
package unnamed;

import android.view.View;

import com.bellevex.volumebooster.soundbooster.adapter.SongAdapter;
import com.platform.musiclibrary.aidl.model.SongInfo;

public class SongClickListener implements View.OnClickListener {

    final SongAdapter adapter;

    final SongInfo info;

    final int position;

    public SongClickListener(SongAdapter adapter, SongInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (SongAdapter.getItemClickListener(adapter) != null) {
            SongAdapter.getItemClickListener(adapter).onItemClick(v, info, position);
        }
    }
}
