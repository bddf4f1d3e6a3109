/*
 * Binds views from the activity's layout into VisualizerActivity fields and wires click listeners,
 * then reverses both in unbind. The constructor looks up each view by id through Butter Knife's
 * Utils, which throws if a required view is absent or has the wrong type. Seven clickable views
 * are kept in fields so that unbind can later detach their listeners. unbind may run only once;
 * after that the binding holds no references to the activity or its views.
 */
package com.bellevex.volumebooster.soundbooster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.VisualizerHideMediaListener;
import unnamed.VisualizerPauseListener;
import unnamed.VisualizerShuffleListener;
import unnamed.VisualizerRepeatListener;
import unnamed.VisualizerOpenListListener;
import unnamed.VisualizerPreviousListener;
import unnamed.VisualizerNextListener;

public class VisualizerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null here to detect that it
     * already ran.
     */
    private VisualizerActivity target;

    /**
     * These hold the views that received click listeners. Three of them (list song, previous,
     * next) have no activity field, so these references are the only way unbind can reach them.
     */
    private View visualizerViewRef;
    private View playPauseRef;
    private View shuffleRef;
    private View repeatRef;
    private View listSongRef;
    private View previousRef;
    private View nextRef;

    @UiThread
    public VisualizerActivity_ViewBinding(final VisualizerActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The view is found and then cast in two steps because the same instance is needed both as
        // the field value and as the listener host. The description string names both the field
        // and the click method, and it appears in the error if the lookup fails.
        view = Utils.findRequiredView(source, R.id.visualizer_view, "field 'visualizerView' and method 'doHideLayoutControlMedia'");
        target.visualizerView = Utils.castView(view, R.id.visualizer_view, "field 'visualizerView'", FrameLayout.class);
        visualizerViewRef = view;
        // Each listener is built from this binding and the activity. The description string above
        // names doHideLayoutControlMedia as the method for this click.
        view.setOnClickListener(new VisualizerHideMediaListener(this, target));
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.mTextTimeStart = Utils.findRequiredViewAsType(source, R.id.time_start, "field 'mTextTimeStart'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
        target.mTextTotalTime = Utils.findRequiredViewAsType(source, R.id.time_total, "field 'mTextTotalTime'", TextView.class);
        target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.sb_media, "field 'mSeekbar'", SeekBar.class);
        target.mTextNameSong = Utils.findRequiredViewAsType(source, R.id.text_name_song, "field 'mTextNameSong'", TextView.class);
        target.mTextSinger = Utils.findRequiredViewAsType(source, R.id.text_singer, "field 'mTextSinger'", TextView.class);
        view = Utils.findRequiredView(source, R.id.play_or_pause, "field 'mImagePlay' and method 'doPause'");
        target.mImagePlay = Utils.castView(view, R.id.play_or_pause, "field 'mImagePlay'", ImageView.class);
        playPauseRef = view;
        view.setOnClickListener(new VisualizerPauseListener(this, target));
        // These three are found without a type cast, so they are assigned as plain View.
        target.mLayoutNameSong = Utils.findRequiredView(source, R.id.layout_name_song, "field 'mLayoutNameSong'");
        target.mImageListSong = Utils.findRequiredViewAsType(source, R.id.list_song, "field 'mImageListSong'", ImageView.class);
        target.mTextNoContent = Utils.findRequiredView(source, R.id.text_no_content, "field 'mTextNoContent'");
        target.mLayoutControlMedia = Utils.findRequiredView(source, R.id.control_media, "field 'mLayoutControlMedia'");
        view = Utils.findRequiredView(source, R.id.iv_shuffle, "field 'ivShuffle' and method 'setMediaShuffleState'");
        target.ivShuffle = Utils.castView(view, R.id.iv_shuffle, "field 'ivShuffle'", ImageView.class);
        shuffleRef = view;
        view.setOnClickListener(new VisualizerShuffleListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'ivRepeat' and method 'setRepeatMode'");
        target.ivRepeat = Utils.castView(view, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
        repeatRef = view;
        view.setOnClickListener(new VisualizerRepeatListener(this, target));
        // Bound only for its click method, with no activity field behind it.
        view = Utils.findRequiredView(source, R.id.layout_list_song, "method 'doOpenListSong'");
        listSongRef = view;
        view.setOnClickListener(new VisualizerOpenListListener(this, target));
        view = Utils.findRequiredView(source, R.id.previous, "method 'doPrevious'");
        previousRef = view;
        view.setOnClickListener(new VisualizerPreviousListener(this, target));
        view = Utils.findRequiredView(source, R.id.next, "method 'doNext'");
        nextRef = view;
        view.setOnClickListener(new VisualizerNextListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        VisualizerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that a second unbind call fails the null check above.
        this.target = null;

        target.mToolbar = null;
        target.visualizerView = null;
        target.recyclerView = null;
        target.mTextTimeStart = null;
        target.loadingView = null;
        target.mTextTotalTime = null;
        target.mSeekbar = null;
        target.mTextNameSong = null;
        target.mTextSinger = null;
        target.mImagePlay = null;
        target.mLayoutNameSong = null;
        target.mImageListSong = null;
        target.mTextNoContent = null;
        target.mLayoutControlMedia = null;
        target.ivShuffle = null;
        target.ivRepeat = null;

        // Removing the listeners stops these views from holding listener objects that reference
        // this binding and the activity.
        visualizerViewRef.setOnClickListener(null);
        visualizerViewRef = null;
        playPauseRef.setOnClickListener(null);
        playPauseRef = null;
        shuffleRef.setOnClickListener(null);
        shuffleRef = null;
        repeatRef.setOnClickListener(null);
        repeatRef = null;
        listSongRef.setOnClickListener(null);
        listSongRef = null;
        previousRef.setOnClickListener(null);
        previousRef = null;
        nextRef.setOnClickListener(null);
        nextRef = null;
    }
}
