/*
 * Binds ModeFragment's list view from the inflated layout and clears it again. The constructor
 * requires a ListView with id modes_listview, and unbind nulls the field.
 */
package com.bellevex.volumebooster.soundbooster.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevex.volumebooster.soundbooster.R;

public class ModeFragment_ViewBinding implements Unbinder {
    private ModeFragment target;

    @UiThread
    public ModeFragment_ViewBinding(ModeFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.modes_listview, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModeFragment target = this.target;
        // A second unbind throws, because the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
