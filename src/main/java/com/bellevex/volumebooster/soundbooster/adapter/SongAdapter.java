/*
 * RecyclerView adapter that shows SongInfo rows from a list typed as List<Object>, casting each
 * item when it binds. onCreateViewHolder inflates the row layout, and SongHolder's constructor
 * binds its fields with Butter Knife. onBindViewHolder fills in the text and cover, then attaches
 * a SongClickListener that carries the song and its position. replaceSongs and clearSongs change
 * the held list in place and redraw every row.
 */
package com.bellevex.volumebooster.soundbooster.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellevex.volumebooster.soundbooster.R;
import com.platform.musiclibrary.aidl.model.SongInfo;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.SongClickListener;

public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's own list, changed in place by replaceSongs and clearSongs, so it must
     * be mutable. An item that is not a SongInfo fails the cast in onBindViewHolder, and that row
     * is skipped.
     */
    private List<Object> songs;
    private OnItemClickListener itemClickListener;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, SongInfo song, int position);
    }

    // Gives the item click handler access to the registered listener
    public static OnItemClickListener getItemClickListener(SongAdapter adapter) {
        return adapter.itemClickListener;
    }

    public SongAdapter(Context context, List<Object> songs) {
        this.context = context;
        this.songs = songs;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params, and the RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.b6, parent, false);
        return new SongHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        try {
            SongHolder songHolder = (SongHolder) viewHolder;
            SongInfo song = (SongInfo) songs.get(position);
            // A null entry is skipped, so the holder keeps whatever it was last bound to.
            if (song != null) {
                songHolder.bindSong(song);
                // The listener keeps the position as it was at bind time.
                songHolder.itemView.setOnClickListener(new SongClickListener(this, song, position));
            }
        } catch (Exception e) {
            // items that cannot be bound are left as they are
        }
    }

    public void replaceSongs(List<SongInfo> songs) {
        // The new items are copied into the existing list, so the adapter keeps the same list
        // object. notifyDataSetChanged then rebinds every visible row.
        this.songs.clear();
        this.songs.addAll(songs);
        notifyDataSetChanged();
    }

    public void clearSongs() {
        if (songs != null) {
            songs.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list. clearSongs guards against null, but this method does not.
        return songs.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @SuppressLint("DefaultLocale")
    private String formatDuration(Integer milliseconds) {
        // Whole hours are subtracted, so only minutes within the hour remain. For 3,725,000 ms:
        // toMinutes gives 62, minus 60, so minutes is 2. toSeconds gives 3725, minus 3720, so
        // seconds is 5. The result is "02:05", and the hour is not shown.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds));
        return String.format("%02d:%02d", minutes, seconds);
    }

    class SongHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover_song)
        ImageView mCoverSong;

        @BindView(R.id.text_name_song)
        TextView mTextNameSong;

        @BindView(R.id.text_singer)
        TextView mTextSinger;

        @BindView(R.id.text_time)
        TextView mTextTime;

        public SongHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindSong(SongInfo song) {
            // The duration is narrowed to int before formatting.
            int duration = (int) song.getDuration();

            mTextTime.setText(formatDuration(duration));

            mTextNameSong.setText(song.getSongName());
            // Selecting the TextView lets a marquee ellipsize scroll, if the layout uses one.
            mTextNameSong.setSelected(true);

            mTextSinger.setText(song.getArtist());

            String imgUrl = song.getSongCover();
            // For a null or empty URL, the local drawable loads directly. Otherwise the remote
            // image loads and shows the same drawable while it is pending.
            if (TextUtils.isEmpty(imgUrl)) {
                Picasso.get().load(R.drawable.h0).placeholder(R.drawable.h0).into(mCoverSong);
            } else {
                Picasso.get().load(imgUrl).placeholder(R.drawable.h0).into(mCoverSong);
            }

        }
    }

}
