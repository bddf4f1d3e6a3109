/*
 * Shows a bound native ad in views found inside this layout and reports its clicks and
 * impressions. bind looks up views through a ViewMapper, requires the mandatory ones, fills them
 * and arms impression tracking. Layout, scroll, draw and setVisibility(VISIBLE) call
 * viewabilityRelatedAction, which flags whether at least half the view is visible and starts a
 * background timer each time that flag rises from false to true. The timer sends the impression if
 * the view is still visible and the same ad is still bound.
 */
package com.garleno.sdk.nativeads.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garleno.sdk.nativeads.AdEventsSender;
import com.garleno.sdk.nativeads.AdInfoProvider;
import com.garleno.sdk.nativeads.NativeAd;
import com.garleno.sdk.nativeads.R;

import java.util.concurrent.atomic.AtomicBoolean;

// A simple RelativeLayout with options of views the user might add
class NativeAdLayout extends RelativeLayout {
    // We start the pacing the moment the view is at least 50% visible,
    // we wait 1 second, and then check the visibility again;
    // if it is still at least 50% we send an impression.
    private static final long IMPRESSION_DELAY = 1000;

    AdEventsSender eventsSender;

    /**
     * Result of the last viewability check, shared with timer threads; only a change from false to
     * true starts a new timer.
     */
    AtomicBoolean overMinimalPercentageValueVisible = new AtomicBoolean(false);
    /**
     * Set true in bind; a timer sends only while it is true.
     */
    AtomicBoolean isImpressionable = new AtomicBoolean(false);

    /**
     * The currently bound ad; null until bind, and timers compare against it to ignore a replaced
     * ad.
     */
    NativeAd nativeAd;

    /**
     * Compared with ViewVisibility.getVisiblePercentage; a value of exactly 50 counts as visible.
     */
    private static final int MINIMAL_PERCENTAGE_VIEW_VISIBILITY_FOR_IMPRESSION = 50;
    private static final String URL_PRIVACY = "http://optout.sdk-vendor.example?userid={userid}";
    private static final String USERID_MACRO = "{userid}";
    private ImageView iconView;
    private ImageView mediaView;
    private TextView titleView;
    private Button actionButtonView;
    private TextView descriptionView;
    private TextView ratingTextView;
    private ImageView ratingIconImageView;
    private ImageView privacyView;

    /**
     * Shared by the title, icon, media and call-to-action views: records the click, tells the ad's
     * listener, then opens the ad's click-through URL.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            eventsSender.sendClick();
            nativeAd.getNativeAdListener().onAdClicked();
            showWebWithUrl(nativeAd.getClickThroughUrl());
        }
    };

    NativeAdLayout(@NonNull Context context) {
        super(context);
        init();
    }

    NativeAdLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    NativeAdLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from initializeViews, so a layout lacking a required view makes bind throw. Media or
     * icon alone suffices; call to action, title and opt-out views are all required.
     */
    private void checkLayoutRequirements() {
        if (mediaView == null && iconView == null)
            throw new IllegalStateException("Missing both banner and icon views");

        if (actionButtonView == null)
            throw new IllegalStateException("Missing call to action button");

        if (titleView == null)
            throw new IllegalStateException("Missing titleView");

        if (privacyView == null)
            throw new IllegalStateException("Missing privacyView");

    }

    /**
     * Optional views are null-checked. privacyView isn't, because checkLayoutRequirements
     * has already thrown if it is missing.
     */
    private void fillFields() {
        if (titleView != null) {
            titleView.setText(nativeAd.getTitle());
            titleView.setOnClickListener(clickListener);
        }

        if (iconView != null) {
            iconView.setImageBitmap(nativeAd.getIcon());
            iconView.setOnClickListener(clickListener);
        }

        if (mediaView != null) {
            mediaView.setImageBitmap(nativeAd.getMedia());
            mediaView.setOnClickListener(clickListener);
        }

        if (actionButtonView != null) {
            actionButtonView.setOnClickListener(clickListener);
            actionButtonView.setText(nativeAd.getCallToAction());
        }

        if (descriptionView != null) {
            descriptionView.setText(nativeAd.getDescription());
        }

        // Rating text and its optional icon show together when a rating exists and hide otherwise;
        // without a rating text view the icon is untouched.
        if (ratingTextView != null) {
            if (nativeAd.getRating() != null) {
                ratingTextView.setText(String.valueOf(nativeAd.getRating()));
                ratingTextView.setVisibility(VISIBLE);
                if (ratingIconImageView != null)
                    ratingIconImageView.setVisibility(VISIBLE);
            } else {
                ratingTextView.setVisibility(GONE);
                if (ratingIconImageView != null)
                    ratingIconImageView.setVisibility(GONE);
            }
        }

        // Opt-out clicks only open the opt-out page; unlike ad clicks they send no click event and
        // call no listener.
        privacyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showWebWithUrl(generateOptOutUrl());

            }
        });
        privacyView.setImageResource(R.drawable.garleno_ads_optout);
    }

    final String generateOptOutUrl() {
        // String.replace swaps every occurrence of the macro; the id comes from AdInfoProvider,
        // given the ad's restriction flag.
        return URL_PRIVACY.replace(USERID_MACRO, AdInfoProvider.getInstance().getUserId(getContext(), nativeAd.isUserRestricted()));
    }

    private void init() {
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself makes this run once, after the first layout pass, when the view
                // has a size to measure visibility against.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewabilityRelatedAction();
            }
        });

        // Runs on every scroll in the view tree, so the ad is re-measured as it moves in or out of
        // the screen.
        this.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                viewabilityRelatedAction();
            }
        });
    }

    private void initializeViews(@Nullable ViewMapper viewMapper) {
        if (viewMapper == null) {
            viewMapper = new ViewMapper.Builder().build();
        }

        // findViewById returns null for ids missing from this subtree; checkLayoutRequirements
        // rejects nulls among the required views.
        mediaView = findViewById(viewMapper.getMediaViewId());
        iconView = findViewById(viewMapper.getIconViewId());
        titleView = findViewById(viewMapper.getTitleViewId());
        actionButtonView = findViewById(viewMapper.getCtaButtonViewId());
        descriptionView = findViewById(viewMapper.getDescriptionViewId());
        ratingTextView = findViewById(viewMapper.getRatingViewId());
        ratingIconImageView = findViewById(viewMapper.getRatingIconViewId());
        privacyView = findViewById(viewMapper.getOptOutViewId());

        checkLayoutRequirements();
    }

    private void resetViewabilityForImpression() {
        // Clear the visibility flag so the next check can start a new measurement
        overMinimalPercentageValueVisible.set(false);
        // With the flag cleared, a view already over 50% visible counts as a fresh rise, so the
        // newly bound ad gets its own timer.
        viewabilityRelatedAction();
    }

    final void showWebWithUrl(String url) {
        Intent nativeWebViewIntent = new Intent(Intent.ACTION_VIEW);
        // A non-Activity context can only start an activity with this flag.
        nativeWebViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        nativeWebViewIntent.setData(Uri.parse(url));
        getContext().startActivity(nativeWebViewIntent);
    }

    /**
     * Each call starts a new thread that sleeps 1000 ms and then re-reads the flags. It sends only
     * for the ad bound when it started, and an ad sends at most one impression because
     * wasImpressionSent is checked and set under the ad's lock.
     */
    private void startTimeMeasurement() {
        // Captured so the timer can tell whether bind replaced the ad during the wait.
        final NativeAd ad = nativeAd;
        Thread impressionTracker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception, including an interruption of the sleep, is swallowed and the
                // impression is skipped.
                try {
                    Thread.sleep(IMPRESSION_DELAY);
                    //check again if view is indeed in the minimal percentage value
                    synchronized (ad) {
                        if (overMinimalPercentageValueVisible.get()
                                && isImpressionable.get()
                                && ad == nativeAd
                                && !ad.wasImpressionSent()) {
                            eventsSender.sendImpression();
                            ad.setImpressionSent(true);
                            // Listener calls are posted to the main looper so they run on the UI
                            // thread, not on this timer thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (ad.getNativeAdListener() != null) {
                                        ad.getNativeAdListener().onAdImpression();
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        impressionTracker.start();
    }

    final void viewabilityRelatedAction() {
        // Nothing is measured while the window is hidden or before an ad is bound.
        if (getWindowVisibility() != View.GONE
                && getWindowVisibility() != View.INVISIBLE
                && nativeAd != null) {
            boolean wasVisibleAtPercentage = overMinimalPercentageValueVisible.get();
            overMinimalPercentageValueVisible.set(ViewVisibility.getVisiblePercentage(this) >= MINIMAL_PERCENTAGE_VIEW_VISIBILITY_FOR_IMPRESSION);
            // Example: 40% then 60% starts a timer; a following 70% does not; a drop to 30% clears
            // the flag, so the next rise starts another.
            if (overMinimalPercentageValueVisible.get() && !wasVisibleAtPercentage) {
                startTimeMeasurement();
            }
        }
    }

    protected void bind(NativeAd nativeAd) {
        bind(nativeAd, new ViewMapper.Builder().build());
    }

    protected void bind(NativeAd nativeAd, @NonNull ViewMapper viewMapper) {
        // The ad and sender exist before click listeners are wired, views are checked before
        // filling, and isImpressionable is set before the reset so its timer can send.
        this.nativeAd = nativeAd;
        this.eventsSender = new AdEventsSender(nativeAd);
        initializeViews(viewMapper);
        fillFields();
        this.isImpressionable.set(true);
        resetViewabilityForImpression();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewabilityRelatedAction();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            viewabilityRelatedAction();
        }
    }
}
