/*
 * Base for the app's screens. onCreate fetches the analytics tracker and reads the default
 * display's metrics and pixel size into the shared fields. It then inflates the layout id supplied
 * by the subclass, binds annotated views and calls the onLayoutReady hook. All of this runs inside
 * super.onCreate, so a subclass may use its bound views right after calling super. Each step
 * catches and prints its own exceptions, so a failure leaves the affected fields null rather than
 * stopping the activity.
 */
package com.bellevex.volumebooster.soundbooster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;

import butterknife.ButterKnife;

import unnamed.Analytics;
import unnamed.ShortcutHelper;

public abstract class BaseActivity extends AppCompatActivity {

    protected DisplayMetrics displayMetrics = new DisplayMetrics();
    public Point displaySize;

    public Analytics tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.tracker = Analytics.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initDisplay();
        initLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initDisplay() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(displayMetrics);
            displaySize = new Point();
            display.getSize(displaySize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initLayout() {
        try {
            // Views can be bound only after setContentView has inflated the layout, and the hook
            // runs last so it sees the bound fields.
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            onLayoutReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onLayoutReady() {

    }

    protected abstract Integer getLayoutId();

    public void launchActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar home button closes this screen instead of navigating up.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void createHomeShortcut(Context context) {
        try {
            ShortcutHelper.createShortcut(context, getResources().getString(R.string.it), ShortcutActivity.class, R.mipmap.a, "app-shortcut");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
