/*
 * Plays the device's songs through the shared MusicPlayer and shows either the song list or a live
 * waveform with the now-playing controls. onCreate registers the activity as the player's listener
 * and starts the song load. The player's callbacks onSongsLoaded, onSongChanged and
 * onPlayStateChanged then fill the list, labels and seek bar. On the first play, a RECORD_AUDIO
 * request is launched; once it is granted, a Visualizer on the player's audio session feeds
 * captures to the WaveformView. While playing, a Handler reposts the update task every second, and
 * onDestroy removes that task, the listener and the Visualizer.
 */
package com.bellevex.volumebooster.soundbooster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellevex.volumebooster.soundbooster.adapter.SongAdapter;
import com.bellevex.volumebooster.soundbooster.view.WaveformView;
import com.platform.musiclibrary.aidl.model.SongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.MusicPlayer;
import unnamed.PermissionRequest;
import unnamed.PermissionResults;
import unnamed.VisualizerSeekBarListener;
import unnamed.VisualizerSongSelectListener;
import unnamed.VisualizerLauncher;
import unnamed.VisualizerUpdateTask;

/**
 * Music visualizer: lists the device's songs, plays the tapped one through MusicPlayer and shows its
 * name, times and controls under the visualizer area. Opened from the player notification
 * ("open_from_notification"), it shows the song playing instead of the list. While a song plays,
 * the visualizer area draws the sound captured from the player's audio session, once RECORD_AUDIO
 * is given (asked the first time a song plays).
 */
public class VisualizerActivity extends BaseActivity implements MusicPlayer.OnSongsLoadedListener,
        MusicPlayer.PlayerListener, PermissionRequest.Callback {

    // A capture size (samples a frame) that every device takes: the range is 128 to 1024.
    private static final int CAPTURE_SIZE = 256;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.visualizer_view)
    public FrameLayout visualizerView;
    @BindView(R.id.recycle_view)
    public RecyclerView recyclerView;
    @BindView(R.id.time_start)
    TextView mTextTimeStart;
    @BindView(R.id.loading_view)
    ProgressBar loadingView;
    @BindView(R.id.time_total)
    TextView mTextTotalTime;
    @BindView(R.id.sb_media)
    SeekBar mSeekbar;
    @BindView(R.id.text_name_song)
    TextView mTextNameSong;
    @BindView(R.id.text_singer)
    TextView mTextSinger;
    @BindView(R.id.play_or_pause)
    ImageView mImagePlay;
    @BindView(R.id.layout_name_song)
    public View mLayoutNameSong;
    @BindView(R.id.list_song)
    public ImageView mImageListSong;
    @BindView(R.id.text_no_content)
    View mTextNoContent;
    @BindView(R.id.control_media)
    View mLayoutControlMedia;
    @BindView(R.id.iv_shuffle)
    ImageView ivShuffle;
    @BindView(R.id.iv_repeat)
    ImageView ivRepeat;

    /**
     * Taken from MusicPlayer.getInstance in onCreate, so the song and modes shown here are
     * whatever the shared player already holds.
     */
    private MusicPlayer player;
    private SongAdapter adapter;
    private final Handler handler = new Handler();
    /**
     * The one Runnable that refreshSeekBar posts. Because the same instance is reused, each
     * removeCallbacks call cancels any pending copy.
     */
    private final Runnable updateTask = new VisualizerUpdateTask(this);
    private WaveformView waveformView;
    /**
     * Stays null until the first play. After that the permission is not asked again while this
     * activity lives, even if it was refused.
     */
    private PermissionRequest captureRequest;
    /**
     * Null until onGranted builds it, which is why the pause path and onDestroy check it first.
     */
    Visualizer visualizer;

    // Gives the song list's click handler the player
    public static MusicPlayer getPlayer(VisualizerActivity activity) {
        return activity.player;
    }

    // Lets the posted update task refresh the seek bar
    public static void refreshSeekBar(VisualizerActivity activity) {
        activity.refreshSeekBar();
    }

    @OnClick(R.id.visualizer_view)
    public void doHideLayoutControlMedia() {
        mLayoutControlMedia.setVisibility(mLayoutControlMedia.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.play_or_pause)
    public void doPause() {
        // Only the player is told; the play icon is not changed here but in onPlayStateChanged.
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.resume();
        }
    }

    @OnClick(R.id.iv_shuffle)
    public void setMediaShuffleState() {
        // Flips the player's own flag, then showModes reads it back, so the icon always matches
        // what the player holds.
        player.setShuffle(!player.isShuffle());
        showModes();
    }

    @OnClick(R.id.iv_repeat)
    public void setRepeatMode() {
        player.setRepeat(!player.isRepeat());
        showModes();
    }

    /**
     * Back to the song list; from the list, back to the visualizer when a song was chosen.
     */
    @OnClick(R.id.layout_list_song)
    public void doOpenListSong() {
        // Going back to the visualizer needs a current song. Without one, a tap while the list is
        // showing just shows the list again.
        if (recyclerView.getVisibility() == View.VISIBLE && player.getCurrentSong() != null) {
            showVisualizer();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            visualizerView.setVisibility(View.GONE);
            mLayoutNameSong.setVisibility(View.GONE);
            mImageListSong.setImageResource(R.drawable.visualizer_show);
        }
    }

    @OnClick(R.id.previous)
    public void doPrevious() {
        player.previous();
    }

    @OnClick(R.id.next)
    public void doNext() {
        player.next();
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_visualizer;
    }

    @Override
    protected void onLayoutReady() {
        mToolbar.setTitle(R.string.io);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.gr);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = MusicPlayer.getInstance();

        // Starts empty; onSongsLoaded replaces its contents.
        adapter = new SongAdapter(this, new ArrayList<Object>());
        adapter.setItemClickListener(new VisualizerSongSelectListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Created in code and kept in a field so onGranted can hand it to the Visualizer as the
        // capture listener.
        waveformView = new WaveformView(this, null);
        visualizerView.addView(waveformView);
        mSeekbar.setOnSeekBarChangeListener(new VisualizerSeekBarListener(this));
        showModes();

        // A song chosen on an earlier visit keeps playing; the controls show it again.
        player.setPlayerListener(this);
        SongInfo current = player.getCurrentSong();
        if (current != null) {
            // Replays the player's callbacks so the labels, seek bar and play icon show the
            // current song. If the song is playing, onPlayStateChanged also starts the seek-bar
            // loop and the permission request.
            onSongChanged(current);
            onPlayStateChanged(player.isPlaying());
            if (getIntent().getBooleanExtra("open_from_notification", false)) {
                showVisualizer();
            }
        }

        // Stays visible until onSongsLoaded hides it, which may happen after the now-playing state
        // above is restored.
        loadingView.setVisibility(View.VISIBLE);
        player.loadSongs(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the queued update so it cannot touch views after the activity is gone.
        handler.removeCallbacks(updateTask);
        player.removePlayerListener(this);
        if (visualizer != null) {
            // Frees the Visualizer's native capture resources, which exist only if permission was
            // granted.
            visualizer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for this request code are passed on, and only once captureRequest exists.
        // They go to the callback the request was built with (setListener(this)).
        if (requestCode == PermissionRequest.REQUEST_CODE && captureRequest != null) {
            PermissionResults.onResult(this, permissions, grantResults, captureRequest.getCallback());
        }
    }

    /**
     * RECORD_AUDIO given: the waveform view hears each capture of the player's sound.
     */
    @Override
    public void onGranted() {
        // Capturing on the player's audio session means only this player's output is drawn.
        visualizer = new Visualizer(player.getAudioSessionId());
        visualizer.setCaptureSize(CAPTURE_SIZE);
        // Capture runs at half the device's highest rate. The flags ask for waveform data only
        // (true, false), so onFftDataCapture receives nothing.
        visualizer.setDataCaptureListener(waveformView, Visualizer.getMaxCaptureRate() / 2, true, false);
        // Follows the current play state, because the grant can arrive after the song was paused.
        visualizer.setEnabled(player.isPlaying());
    }

    /**
     * Refused: the song plays on and the visualizer area stays still.
     */
    @Override
    public void onDenied() {
    }

    @Override
    public void onSongsLoaded(List<SongInfo> songs) {
        loadingView.setVisibility(View.GONE);
        adapter.replaceSongs(songs);
        // An empty list shows the no-content text instead; the loading spinner is hidden either
        // way.
        mTextNoContent.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSongChanged(SongInfo song) {
        mTextNameSong.setText(song.getSongName());
        mTextSinger.setText(song.getArtist());
        mTextTotalTime.setText(formatTime(song.getDuration()));
        // The seek bar uses milliseconds, the same unit that getPosition and formatTime use. For
        // example, a 3-minute song gives a max of 180000.
        mSeekbar.setMax((int) song.getDuration());
        mSeekbar.setProgress(0);
        mTextTimeStart.setText(formatTime(0));
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        mImagePlay.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Any queued refresh is cancelled first so two refresh loops never run at once.
        handler.removeCallbacks(updateTask);
        if (playing) {
            refreshSeekBar();
        }
        // The permission flow starts only on the first play. Later state changes only turn the
        // existing Visualizer on or off.
        if (playing && captureRequest == null) {
            captureRequest = new PermissionRequest()
                    .forPermissions(this, Manifest.permission.RECORD_AUDIO)
                    .setListener(this);
            new VisualizerLauncher(captureRequest).launch(this);
        } else if (visualizer != null) {
            // Paused, the capture stops and the last frame stays drawn.
            visualizer.setEnabled(playing);
        }
    }

    /**
     * Shows the position of the song and, while it plays, comes back a second later.
     */
    private void refreshSeekBar() {
        int position = player.getPosition();
        mSeekbar.setProgress(position);
        mTextTimeStart.setText(formatTime(position));
        // Clearing the pending copy first means calls from onPlayStateChanged and from the task
        // never leave two posts queued.
        handler.removeCallbacks(updateTask);
        if (player.isPlaying()) {
            // Reposts only while playing, so a pause ends the loop after one last update.
            handler.postDelayed(updateTask, 1000);
        }
    }

    /**
     * Hides the list and shows the visualizer, the song name and the list icon together;
     * doOpenListSong does the reverse.
     */
    private void showVisualizer() {
        recyclerView.setVisibility(View.GONE);
        visualizerView.setVisibility(View.VISIBLE);
        mLayoutNameSong.setVisibility(View.VISIBLE);
        mImageListSong.setImageResource(R.drawable.gx);
    }

    private void showModes() {
        ivShuffle.setImageResource(player.isShuffle() ? R.drawable.visualizer_shuffle_on : R.drawable.visualizer_shuffle_off);
        ivRepeat.setImageResource(player.isRepeat() ? R.drawable.visualizer_repeat_on : R.drawable.visualizer_repeat_off);
    }

    @SuppressLint("DefaultLocale")
    private String formatTime(long milliseconds) {
        // Minutes and seconds each wrap at 60. For example, 125000 ms gives 2 and 5, shown as
        // 02:05.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
}
