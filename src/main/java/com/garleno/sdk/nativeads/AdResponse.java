package com.garleno.sdk.nativeads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Represents native ad response object
 */
public class AdResponse {

    @NonNull
    private String responseId;
    @NonNull
    private List<Ad> ads;

    /**
     * Creates ad response object
     *
     * @param responseId response id
     * @param ads        ads collection
     */
    public AdResponse(@NonNull String responseId, @NonNull List<Ad> ads) {
        // The list is kept by reference, not copied, so later changes to it show through getAds.
        this.responseId = responseId;
        this.ads = ads;
    }

    /**
     * Parses specified string as ad response
     *
     * @param json string to parse
     * @return parsed object
     * @throws JSONException if the string can't be parsed
     */
    static AdResponse parse(@NonNull String json) throws JSONException {
        // A new parser is made per call. A malformed string, or any missing required key, ends in
        // JSONException rather than a partly filled object.
        return new AdResponseParser().parse(json);
    }

    /**
     * Gets all ads for this data
     *
     * @return ads collection
     */
    @NonNull
    public List<Ad> getAds() {
        // Returns the internal list itself. It is empty when the response's "ads" array is empty,
        // and NativeAdConverter returns null in that case.
        return ads;
    }

    /**
     * Moat tracker partner codes
     */
    static class PartnerCodes {
        /**
         * Partner code for webview
         */
        @NonNull
        private String partnerCodeWebView;
        /**
         * Partner code for video
         */
        @NonNull
        private String partnerCodeVideo;

        /**
         * Package-private and without getters, these codes are reachable only from this package.
         */
        PartnerCodes(@NonNull String partnerCodeWebView, @NonNull String partnerCodeVideo) {
            this.partnerCodeWebView = partnerCodeWebView;
            this.partnerCodeVideo = partnerCodeVideo;
        }
    }

    /**
     * Moat configuration data class
     */
    public static class Moat {
        /**
         * Moat parameters
         */
        private Map<String, String> params;
        /**
         * Moat configuration
         */
        private PartnerCodes config;

        /**
         * Params and config come from the required "params" and "config" objects inside "moat". No
         * getters expose them here.
         */
        Moat(Map<String, String> params, PartnerCodes config) {
            this.params = params;
            this.config = config;
        }
    }

    /**
     * Urls for events
     */
    public static class EventUrls {

        /**
         * Urls to report impressions
         */
        @NonNull
        private String[] impression;
        /**
         * Urls to report clicks
         */
        @NonNull
        private String[] click;
        /**
         * Urls to report errors
         */
        @NonNull
        private String[] error;

        /**
         * Create event urls data class
         *
         * @param impression impression urls
         * @param click      click urls
         * @param error      error urls
         */
        public EventUrls(@NonNull String[] impression, @NonNull String[] click, @NonNull String[] error) {
            // Arrays are kept by reference, and the getters hand back the same arrays. The error
            // urls have no getter.
            this.impression = impression;
            this.click = click;
            this.error = error;
        }

        /**
         * @return impression urls
         */
        @NonNull
        public String[] getImpression() {
            return impression;
        }

        /**
         * @return click urls
         */
        @NonNull
        public String[] getClick() {
            return click;
        }
    }

    /**
     * Native ads data
     */
    public static class NativeConfig {

        /**
         * Title text data
         */
        @NonNull
        private String title;
        /**
         * Description text data
         */
        @NonNull
        private String description;
        /**
         * Icon url
         */
        @NonNull
        private String iconUrl;
        /**
         * Call to action text data
         */
        @NonNull
        private String cta;
        /**
         * Ad star rating
         */
        @Nullable
        private Float rating;
        /**
         * Media urls for ad
         */
        @NonNull
        private String[] mediaUrls;
        /**
         * Url that should be opened when user clicks
         */
        @NonNull
        private String clickThroughUrl;
        /**
         * Event urls for this ad
         */
        @NonNull
        private EventUrls eventUrls;

        /**
         * Creates native config object
         *
         * @param title           title text
         * @param description     description text
         * @param iconUrl         icon url
         * @param cta             call to action text
         * @param rating          rating float
         * @param mediaUrls       media urls
         * @param clickThroughUrl click url
         * @param eventUrls       event urls
         */
        public NativeConfig(@NonNull String title, @NonNull String description, @NonNull String iconUrl, @NonNull String cta,
                            @Nullable Float rating, @NonNull String[] mediaUrls, @NonNull String clickThroughUrl, @NonNull EventUrls eventUrls) {
            // rating is the only field here that may be null. mediaUrls can be an empty array if
            // the response sends one.
            this.title = title;
            this.description = description;
            this.iconUrl = iconUrl;
            this.cta = cta;
            this.rating = rating;
            this.mediaUrls = mediaUrls;
            this.clickThroughUrl = clickThroughUrl;
            this.eventUrls = eventUrls;
        }

        /**
         * @return title text
         */
        @NonNull
        public String getTitle() {
            return title;
        }

        /**
         * @return description text
         */
        @NonNull
        public String getDescription() {
            return description;
        }

        /**
         * @return ad's icon url
         */
        @NonNull
        public String getIconUrl() {
            return iconUrl;
        }

        /**
         * @return CTA text
         */
        @NonNull
        public String getCta() {
            return cta;
        }

        /**
         * @return float rating
         */
        @Nullable
        public Float getRating() {
            return rating;
        }

        /**
         * @return media urls array
         */
        @NonNull
        public String[] getMediaUrls() {
            // Returns the stored array, which may be empty. NativeAdConverter reads index 0
            // without checking the length.
            return mediaUrls;
        }

        /**
         * @return click through url
         */
        @NonNull
        public String getClickThroughUrl() {
            return clickThroughUrl;
        }

        /**
         * @return event urls
         */
        @NonNull
        public EventUrls getEventUrls() {
            return eventUrls;
        }
    }

    /**
     * One ad container
     */
    public static class Ad {
        /**
         * Campaign id for ad
         */
        @NonNull
        private Integer campaignId;
        /**
         * Ad id
         */
        @NonNull
        private String adId;
        /**
         * Native configuration data
         */
        @NonNull
        private NativeConfig nativeConfig;
        /**
         * Moat configuration
         */
        @Nullable
        private Moat moat;

        /**
         * Creates ad object
         *
         * @param campaignId   campaign id
         * @param adId         ad id
         * @param nativeConfig native cofiguration
         * @param moat         moat config
         */
        public Ad(@NonNull Integer campaignId, @NonNull String adId, @NonNull NativeConfig nativeConfig, @Nullable Moat moat) {
            // The parser builds campaignId from getInt, so it is never null on that path. moat is
            // null when the "moat" key is absent.
            this.campaignId = campaignId;
            this.adId = adId;
            this.nativeConfig = nativeConfig;
            this.moat = moat;
        }

        /**
         * Gets native configuration
         *
         * @return native config
         */
        @NonNull
        public NativeConfig getNativeConfig() {
            return nativeConfig;
        }
    }

}
