/*
 * Binds four views of UserTipFragment's layout to its fields and clears them again. Each lookup
 * requires the view to exist with the expected type: TextView for the title, subtitle and content,
 * and ImageView for the icon. unbind nulls all four fields and drops the target, so a later unbind
 * throws.
 */
package com.bellevex.volumebooster.soundbooster.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevex.volumebooster.soundbooster.R;

public class UserTipFragment_ViewBinding implements Unbinder {
    private UserTipFragment target;

    @UiThread
    public UserTipFragment_ViewBinding(UserTipFragment target, View source) {
        this.target = target;

        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextTitle'", TextView.class);
        target.mTextSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mTextSubtitle'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTextContent'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserTipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so the check above rejects any repeat call.
        this.target = null;

        target.mTextTitle = null;
        target.mTextSubtitle = null;
        target.mTextContent = null;
        target.mIcon = null;
    }
}
