/*
 * Base for dialog-style activities. onCreate gets the Analytics instance, drops the title bar,
 * records the display metrics and size, then sets the content from getContentView and binds Butter
 * Knife views. The finish and start overrides replace the default transitions with custom
 * animations. Subclasses only implement getContentView, returning either a layout resource id or a
 * View.
 */
package com.bellevex.volumebooster.soundbooster.dialog;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.bellevex.volumebooster.soundbooster.R;

import unnamed.Analytics;

public abstract class BaseActivityDialog extends AppCompatActivity {

    /**
     * Protected {@link DisplayMetrics} object.
     */
    protected DisplayMetrics metrics;
    public Analytics analytics;
    /**
     * Stays null if the display lookup in onCreate throws.
     */
    public Point displaySize;

    public BaseActivityDialog() {
        super();
        // Created here so it is never null; if getMetrics fails, it keeps the object's default
        // values.
        metrics = new DisplayMetrics();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = Analytics.getInstance();

        // Window features must be requested before content is added; otherwise Android throws.
        // That is why this call precedes setUpContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);

            displaySize = new Point();
            display.getSize(displaySize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setUpContentView();
    }

    /**
     * Start the contentView
     *
     * @throws UnsupportedOperationException if the content view cannot be set from {@link #getContentView()}.
     */
    private void setUpContentView() {
        Object content = getContentView();
        try {
            // An Integer is treated as a layout resource id, and anything else is cast to View.
            // Any failure here is rethrown as UnsupportedOperationException naming the subclass,
            // and the original exception is not kept as its cause.
            if (content instanceof Integer)
                setContentView((Integer) content);
            else
                setContentView((View) content);
        } catch (Exception e) {
            throw new UnsupportedOperationException("Unsupported: " + this.getClass().getName());
        }

        // Runs after setContentView so that the views to bind already exist.
        ButterKnife.bind(this);
    }

    /**
     * Subclasses should override this to return the actual ContentView
     *
     * @return must be a subclass of {@link View} or the resource identifier
     */
    protected abstract Object getContentView();

    @Override
    public void finish() {
        super.finish();
        // Called right after finish so this pair of animations replaces the default exit
        // transition. The start methods below do the same with their own enter animation.
        overridePendingTransition(R.anim.x, R.anim.y);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.t, R.anim.y);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.t, R.anim.y);
    }
}
