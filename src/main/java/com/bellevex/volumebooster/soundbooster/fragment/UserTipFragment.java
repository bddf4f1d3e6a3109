/*
 * Shows one tip page: an icon, a title, a subtitle and an HTML-formatted body, each given as a
 * resource id. newInstance puts the four ids in the arguments bundle, and onCreate copies them
 * into fields. onCreateView then inflates the layout, binds the views and fills them.
 */
package com.bellevex.volumebooster.soundbooster.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellevex.volumebooster.soundbooster.R;

public class UserTipFragment extends Fragment {
    @BindView(R.id.title)
    TextView mTextTitle;
    @BindView(R.id.subtitle)
    TextView mTextSubtitle;
    @BindView(R.id.content)
    TextView mTextContent;
    @BindView(R.id.icon)
    ImageView mIcon;

    /**
     * Resource ids read from the arguments. A key missing from the bundle reads as 0.
     */
    private int titleRes, subtitleRes, describableRes, iconRes;

    public static UserTipFragment newInstance(int icon, int title, int subtitle, int describable) {
        UserTipFragment fragment = new UserTipFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("icon", icon);
        bundle.putInt("title", title);
        bundle.putInt("subtitle", subtitle);
        bundle.putInt("describable", describable);
        // The ids travel through the arguments so they are still available if the system recreates
        // the fragment.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        titleRes = bundle.getInt("title");
        subtitleRes = bundle.getInt("subtitle");
        describableRes = bundle.getInt("describable");
        iconRes = bundle.getInt("icon");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.ci, container, false);
            ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the views are not filled. This returns null if inflation threw, or the
            // inflated layout if only binding threw.
            return view;
        }
        mTextTitle.setText(getString(titleRes));
        mTextSubtitle.setText(getString(subtitleRes));
        // The body string is parsed as HTML, so markup in the resource is rendered.
        mTextContent.setText(Html.fromHtml(getString(describableRes)));
        mIcon.setImageResource(iconRes);
        return view;
    }
}
