/*
 * Holds the resource id that NativeAdLayout looks up for each ad element: media, icon, title, call
 * to action, description, rating, rating icon and opt-out. The Builder starts with the library's
 * default ids and lets a caller override any of them before build; the public constructor instead
 * takes all eight ids at once.
 */
package com.garleno.sdk.nativeads.views;

import com.garleno.sdk.nativeads.R;

public class ViewMapper {
    /**
     * Defaults used by Builder, and hence by bind when no mapper is given.
     */
    private static final int DEFAULT_MEDIA_VIEW_ID = R.id.nativead_media;
    private static final int DEFAULT_ICON_VIEW_ID = R.id.nativead_icon;
    private static final int DEFAULT_TITLE_VIEW_ID = R.id.nativead_title;
    private static final int DEFAULT_CTA_VIEW_ID = R.id.nativead_cta;
    private static final int DEFAULT_DESCRIPTION_VIEW_ID = R.id.nativead_description;
    private static final int DEFAULT_RATING_VIEW_ID = R.id.nativead_rating;
    private static final int DEFAULT_RATING_ICON_VIEW_ID = R.id.nativead_rating_icon;
    private static final int DEFAULT_OPT_OUT_VIEW_ID = R.id.nativead_opt;

    /**
     * Ids are fixed at construction; the mapper itself has no setters.
     */
    private int mediaViewId;
    private int iconViewId;
    private int titleViewId;
    private int ctaButtonViewId;
    private int descriptionViewId;
    private int ratingViewId;
    private int optOutViewId;
    private int ratingIconViewId;

    private ViewMapper() {
    }

    /**
     * Argument order puts ratingIconViewId before optOutViewId, unlike the field order, so callers
     * must pass ids in the parameter order shown.
     */
    public ViewMapper(int mediaViewId, int iconViewId, int titleViewId,
                      int ctaButtonViewId, int descriptionViewId,
                      int ratingViewId, int ratingIconViewId,
                      int optOutViewId) {
        this.mediaViewId = mediaViewId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.ctaButtonViewId = ctaButtonViewId;
        this.descriptionViewId = descriptionViewId;
        this.ratingViewId = ratingViewId;
        this.ratingIconViewId = ratingIconViewId;
        this.optOutViewId = optOutViewId;
    }

    /**
     * Most getters are package-private; only the opt-out and rating icon getters are public.
     */
    int getCtaButtonViewId() {
        return ctaButtonViewId;
    }

    int getDescriptionViewId() {
        return descriptionViewId;
    }

    int getIconViewId() {
        return iconViewId;
    }

    int getMediaViewId() {
        return mediaViewId;
    }

    public int getOptOutViewId() {
        return optOutViewId;
    }

    public int getRatingIconViewId() {
        return ratingIconViewId;
    }

    int getRatingViewId() {
        return ratingViewId;
    }

    int getTitleViewId() {
        return titleViewId;
    }

    /**
     * Each field starts at its default, so a caller sets only the ids that differ; for example new
     * Builder().setTitleViewId(id).build() keeps the seven other defaults.
     */
    public static class Builder {
        private int mediaViewId = DEFAULT_MEDIA_VIEW_ID;
        private int iconViewId = DEFAULT_ICON_VIEW_ID;
        private int titleViewId = DEFAULT_TITLE_VIEW_ID;
        private int ctaButtonViewId = DEFAULT_CTA_VIEW_ID;
        private int descriptionViewId = DEFAULT_DESCRIPTION_VIEW_ID;
        private int ratingViewId = DEFAULT_RATING_VIEW_ID;
        private int ratingIconViewId = DEFAULT_RATING_ICON_VIEW_ID;
        private int optOutViewId = DEFAULT_OPT_OUT_VIEW_ID;

        /**
         * Copies the current ids into a new mapper, so the builder can keep being changed and
         * reused without affecting mappers already built.
         */
        public ViewMapper build() {
            return new ViewMapper(mediaViewId, iconViewId, titleViewId,
                    ctaButtonViewId, descriptionViewId,
                    ratingViewId, ratingIconViewId,
                    optOutViewId);
        }

        /**
         * Setters return the builder so calls can be chained.
         */
        public Builder setCtaButtonViewId(int ctaButtonViewId) {
            this.ctaButtonViewId = ctaButtonViewId;
            return this;
        }

        public Builder setDescriptionViewId(int descriptionViewId) {
            this.descriptionViewId = descriptionViewId;
            return this;
        }

        public Builder setIconViewId(int iconViewId) {
            this.iconViewId = iconViewId;
            return this;
        }

        public Builder setMediaViewId(int mediaViewId) {
            this.mediaViewId = mediaViewId;
            return this;
        }

        /**
         * Sets the opt-out view id; the name differs from the field but it is the same opt-out
         * view.
         */
        public Builder setPrivacyViewId(int optOutViewId) {
            this.optOutViewId = optOutViewId;
            return this;
        }

        public Builder setRatingIconViewId(int ratingIconViewId) {
            this.ratingIconViewId = ratingIconViewId;
            return this;
        }

        public Builder setRatingViewId(int ratingViewId) {
            this.ratingViewId = ratingViewId;
            return this;
        }

        public Builder setTitleViewId(int titleViewId) {
            this.titleViewId = titleViewId;
            return this;
        }
    }
}
