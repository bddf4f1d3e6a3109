/*
 * Binds the four views of one song row into SongHolder fields by id, and unbind clears them again.
 * No listeners are attached here, so unbinding only nulls fields and may run just once.
 */
package com.bellevex.volumebooster.soundbooster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevex.volumebooster.soundbooster.R;

public class SongAdapter$SongHolder_ViewBinding implements Unbinder {
    private SongAdapter.SongHolder target;

    @UiThread
    public SongAdapter$SongHolder_ViewBinding(SongAdapter.SongHolder target, View source) {
        this.target = target;

        // Each lookup both finds the view and casts it. If the id is missing or has another type,
        // it throws, and the description string names the field.
        target.mCoverSong = Utils.findRequiredViewAsType(source, R.id.cover_song, "field 'mCoverSong'", ImageView.class);
        target.mTextNameSong = Utils.findRequiredViewAsType(source, R.id.text_name_song, "field 'mTextNameSong'", TextView.class);
        target.mTextSinger = Utils.findRequiredViewAsType(source, R.id.text_singer, "field 'mTextSinger'", TextView.class);
        target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before the fields makes a second unbind throw "Bindings already cleared."
        SongAdapter.SongHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the holder's fields are nulled; the views themselves are left untouched.
        target.mCoverSong = null;
        target.mTextNameSong = null;
        target.mTextSinger = null;
        target.mTextTime = null;
    }
}
