/*
 * Base for the app's fragments: subclasses supply a layout id and an initViews hook. This class
 * inflates and binds the layout, measures the display into screenSize, then calls initViews.
 * Activity starts are routed through the host activity.
 */
package com.bellevex.volumebooster.soundbooster.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    protected Point screenSize;

    protected BaseFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onSaveInstanceState(savedInstanceState);
        View view = null;
        // Inflation or binding errors are only logged, and the method then returns null, leaving
        // the fragment without a view.
        try {
            view = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The display from Activity
        Display display = getActivity()
                .getWindowManager().getDefaultDisplay();

        // screenSize is set before initViews, so subclasses can use it there and in later click
        // handlers.
        screenSize = new Point();
        display.getSize(screenSize);

        initViews(view);
    }

    @Override
    public void startActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    protected void startActivityByClass(Class<?> cls) {
        // Every launch made through this helper carries FLAG_ACTIVITY_NEW_TASK.
        startActivity(new Intent(getContext(), cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected abstract Integer getLayoutId();

    protected abstract void initViews(View view);
}
