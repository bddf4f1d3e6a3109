/*
 * Binds ResultActivity's view fields and click handlers to a layout. The constructor looks up each
 * required view by id, assigns it to the target's field and attaches a listener object to each of
 * the four buttons. unbind reverses this by nulling the fields, detaching the listeners and
 * dropping the target. A second unbind throws. The quoted description strings name the field or
 * method for the error raised when a required view is missing or of the wrong type.
 */
package com.bellevex.volumebooster.soundbooster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdView;

import unnamed.EqualizerButtonListener;
import unnamed.NotifyButtonListener;
import unnamed.RateButtonListener;
import unnamed.VisualizerButtonListener;

public class ResultActivity_ViewBinding implements Unbinder {
    /**
     * A null value means the bindings were cleared; unbind uses it to detect a repeated call.
     */
    private ResultActivity target;

    /**
     * The button views are kept only so that unbind can detach their listeners.
     */
    private View notifyButton;

    private View equalizerButton;

    private View visualizerButton;

    private View rateButton;

    @UiThread
    public ResultActivity_ViewBinding(final ResultActivity target, View resource) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent from the layout or the view is not of
        // the given class.
        target.mToolbar = Utils.findRequiredViewAsType(resource, R.id.toolbar, "field 'mToolbar'",
                Toolbar.class);
        target.mLayoutRate = Utils.findRequiredViewAsType(resource, R.id.rs_layout_rate,
                "field 'mLayoutRate'", LinearLayout.class);
        target.mItems = Utils.findRequiredViewAsType(resource, R.id.items, "field 'mItems'",
                LinearLayout.class);
        target.mLayoutNotify = Utils.findRequiredViewAsType(resource, R.id.rs_recom_notify,
                "field 'mLayoutNotify'", LinearLayout.class);
        target.mLayoutRecommendApp1 = Utils.findRequiredViewAsType(resource,
                R.id.rs_layout_recommend_app_1, "field 'mLayoutRecommendApp1'", MatrixNativeAdView.class);
        target.mLayoutRecommendApp2 = Utils.findRequiredViewAsType(resource,
                R.id.rs_layout_recommend_app_2, "field 'mLayoutRecommendApp2'", MatrixNativeAdView.class);
        target.mTittleResult = Utils.findRequiredViewAsType(resource, R.id.tittle_result,
                "field 'mTittleResult'", TextView.class);
        target.mSumRateApp = Utils.findRequiredViewAsType(resource, R.id.sum_rate_app,
                "field 'mSumRateApp'", TextView.class);
        View view;
        view = Utils.findRequiredView(resource, R.id.btn_enable_notify, "method 'doEnableNotify'");
        notifyButton = view;
        // Each listener gets both this binding and the target.
        view.setOnClickListener(new NotifyButtonListener(this, target));
        view = Utils.findRequiredView(resource, R.id.btn_enable_equalizer, "method 'doEnableEqualizer'");
        equalizerButton = view;
        view.setOnClickListener(new EqualizerButtonListener(this, target));
        view = Utils.findRequiredView(resource, R.id.btn_enable_visualizer, "method 'doEnableVisualizer'");
        visualizerButton = view;
        view.setOnClickListener(new VisualizerButtonListener(this, target));
        view = Utils.findRequiredView(resource, R.id.btn_rate_app, "method 'doRateApp'");
        rateButton = view;
        view.setOnClickListener(new RateButtonListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is nulled before the fields are cleared, so any later unbind reaches the
            // exception. The local copy still allows the clearing below.
            this.target = null;
            target.mToolbar = null;
            target.mLayoutRate = null;
            target.mItems = null;
            target.mLayoutNotify = null;
            target.mLayoutRecommendApp1 = null;
            target.mLayoutRecommendApp2 = null;
            target.mTittleResult = null;
            target.mSumRateApp = null;
            // Detaching the listeners drops their references to this binding and to the activity.
            notifyButton.setOnClickListener(null);
            notifyButton = null;
            equalizerButton.setOnClickListener(null);
            equalizerButton = null;
            visualizerButton.setOnClickListener(null);
            visualizerButton = null;
            rateButton.setOnClickListener(null);
            rateButton = null;
        }
    }
}
