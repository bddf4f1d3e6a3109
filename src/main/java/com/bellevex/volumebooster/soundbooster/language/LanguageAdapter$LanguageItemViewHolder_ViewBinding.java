/*
 * Binds one language row. The checkbox and label go to the view holder's fields, and the container
 * view gets a click listener built from this binding and the holder. containerView is kept so
 * unbind can remove that listener. unbind also clears the fields and throws if called twice.
 */
package com.bellevex.volumebooster.soundbooster.language;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevex.volumebooster.soundbooster.R;

import unnamed.LanguageItemClickListener;

public class LanguageAdapter$LanguageItemViewHolder_ViewBinding implements Unbinder {
    private LanguageAdapter.LanguageItemViewHolder target;

    private View containerView;

    @UiThread
    public LanguageAdapter$LanguageItemViewHolder_ViewBinding(final LanguageAdapter.LanguageItemViewHolder target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.languageString = Utils.findRequiredViewAsType(source, R.id.language_string_representation, "field 'languageString'", TextView.class);
        // The description naming onItemClick is what appears in the error if the container view is
        // missing.
        containerView = Utils.findRequiredView(source, R.id.container, "method 'onItemClick'");
        containerView.setOnClickListener(new LanguageItemClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        LanguageAdapter.LanguageItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.languageString = null;

        // The listener is detached before the reference is dropped, so the container no longer
        // refers to the holder.
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
