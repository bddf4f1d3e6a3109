package com.garleno.sdk.nativeads;

import android.support.annotation.Nullable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

import com.garleno.sdk.commons.json.JsonField;
import com.garleno.sdk.commons.json.JsonSerializer;

/**
 * Bid request data structure
 */
public class BidRequest {

    /**
     * User data
     */
    @JsonField("user")
    private User user;

    /**
     * Publisher app data
     */
    @JsonField("publisherApp")
    private PublisherApp publisherApp;

    /**
     * Device data
     */
    @JsonField("device")
    private Device device;

    /**
     * Geo point data
     */
    @JsonField("geo")
    @Nullable
    private Geo geo;

    /**
     * Creates Bid request object
     *
     * @param user         user info
     * @param publisherApp app info
     * @param device       device info
     * @param geo          geolocation info
     */
    public BidRequest(User user, PublisherApp publisherApp, Device device, @Nullable Geo geo) {
        // References are stored as given, with no null checks. Only geo is marked nullable, and
        // the builder passes null for it when no location is known.
        this.user = user;
        this.publisherApp = publisherApp;
        this.device = device;
        this.geo = geo;
    }

    /**
     * Serializes object into json string
     *
     * @return json string
     * @throws JSONException if serialization fails
     */
    String toJson() throws JSONException {
        // Every field to send carries its request key in @JsonField. Renaming a Java field leaves
        // the key unchanged. Changing an annotation value changes the key the server receives.
        return JsonSerializer.serialize(this);
    }


    /**
     * Device
     */
    public static class Device {
        /**
         * Device OS
         */
        @JsonField("deviceOs")
        private String deviceOs = "Android";

        /**
         * Device model
         */
        @JsonField("deviceModel")
        private String deviceModel;

        /**
         * Device OS version
         */
        @JsonField("deviceOsVersion")
        private String deviceOsVersion;

        /**
         * Device format type
         */
        @JsonField("deviceType")
        private DeviceFormat deviceType;

        /**
         * Type of id specified in deviceId
         */
        @JsonField("deviceIdType")
        private IdType deviceIdType;

        /**
         * Id
         */
        @JsonField("deviceId")
        private String deviceId;

        /**
         * User Agent string
         */
        @JsonField("userAgent")
        private String userAgent;

        /**
         * Device orientation
         */
        @JsonField("deviceOrientation")
        private Orientation deviceOrientation;

        /**
         * Device locale/language
         */
        @JsonField("deviceLanguage")
        private String deviceLanguage;

        /**
         * Additional levels information
         */
        @JsonField("extInfo")
        private DeviceLevels extInfo;

        /**
         * Creates device object
         *
         * @param deviceModel       device model
         * @param deviceOsVersion   OS version
         * @param deviceType        device format type
         * @param deviceIdType      device id type
         * @param deviceId          id
         * @param userAgent         user agent
         * @param deviceOrientation device orientation
         * @param deviceLanguage    device locale/language
         * @param extInfo           additional levels data
         */
        public Device(String deviceModel, String deviceOsVersion, DeviceFormat deviceType, IdType deviceIdType, String deviceId,
                      String userAgent, Orientation deviceOrientation, String deviceLanguage, DeviceLevels extInfo) {
            // deviceOs is not a parameter, so it always keeps its initializer value "Android".
            this.deviceModel = deviceModel;
            this.deviceOsVersion = deviceOsVersion;
            this.deviceType = deviceType;
            this.deviceIdType = deviceIdType;
            this.deviceId = deviceId;
            this.userAgent = userAgent;
            this.deviceOrientation = deviceOrientation;
            this.deviceLanguage = deviceLanguage;
            this.extInfo = extInfo;
        }

        /**
         * Device orientation type
         */
        public enum Orientation {
            /**
             * EnumConverters maps Android's portrait constant to Portrait and every other
             * orientation value to Landscape.
             */
            Landscape,
            Portrait
        }

        /**
         * Device id types
         */
        public enum IdType {
            /**
             * BidRequestBuilder always sends GAID here, whatever id getDeviceId returns.
             */
            GAID,
            Generated
        }

        /**
         * Device format
         */
        public enum DeviceFormat {
            /**
             * Other is the fallback for any DeviceType besides Smartphone and Tablet.
             */
            Smartphone,
            Tablet,
            Other
        }
    }

    /**
     * Device levels data
     */
    public static class DeviceLevels {
        /**
         * Battery level
         */
        @JsonField("batteryLevel")
        private Float batteryLevel;

        /**
         * Internal memory level
         */
        @JsonField("internalMemoryLevel")
        private Float internalMemoryLevel;

        /**
         * External memory level
         */
        @JsonField("externalMemoryLevel")
        @Nullable
        private Float externalMemoryLevel;

        /**
         * Creates levels data object
         *
         * @param batteryLevel        battery level
         * @param internalMemoryLevel internal memory level
         * @param externalMemoryLevel external memory level (may be null)
         */
        public DeviceLevels(Float batteryLevel, Float internalMemoryLevel, @Nullable Float externalMemoryLevel) {
            // Levels are boxed Floats, so any of them can hold null. Only externalMemoryLevel is
            // marked nullable, and that marking is not enforced.
            this.batteryLevel = batteryLevel;
            this.internalMemoryLevel = internalMemoryLevel;
            this.externalMemoryLevel = externalMemoryLevel;
        }
    }

    /**
     * User object
     */
    public static class User {
        /**
         * User consent
         */
        @JsonField("userConsent")
        private boolean userConsent;

        /**
         * Age restriction
         */
        @JsonField("ageRestrictedUser")
        private boolean ageRestrictedUser;

        /**
         * Custom parameters
         */
        @JsonField("customParams")
        private Map<String, String> customParams;

        /**
         * User age
         */
        @JsonField("age")
        private Integer age;

        /**
         * User gender
         */
        @JsonField("gender")
        private AdRequest.Gender gender;

        /**
         * Creates user object
         *
         * @param userConsent          user consent
         * @param ageRestrictedUser    whether the user is age restricted
         * @param customParams         custom params
         * @param age                  age of user
         * @param gender               user gender
         */
        public User(boolean userConsent, boolean ageRestrictedUser, Map<String, String> customParams, Integer age,
                    AdRequest.Gender gender) {
            // userConsent and ageRestrictedUser are primitives, so they always have a value.
            // customParams, age and gender are kept by reference and can be null.
            this.userConsent = userConsent;
            this.ageRestrictedUser = ageRestrictedUser;
            this.customParams = customParams;
            this.age = age;
            this.gender = gender;
        }
    }

    /**
     * Publisher app object
     */
    public static class PublisherApp {
        /**
         * Ad unit type - const string value
         */
        @JsonField("adUnitType")
        private final String adUnitType = "NativeAd";

        /**
         * Publisher access token
         */
        @JsonField("accessToken")
        private String accessToken;

        /**
         * App id
         */
        @JsonField("appId")
        private String appId;

        /**
         * Ad unit id
         */
        @JsonField("adUnitId")
        private String adUnitId;

        /**
         * Sdk version
         */
        @JsonField("sdkVersion")
        private String sdkVersion;

        /**
         * Viewability trackers names
         */
        @JsonField("viewabilityTrackers")
        private List<String> viewabilityTrackers;

        /**
         * Creates pub app data
         *
         * @param accessToken         access token
         * @param appId               app id
         * @param adUnitId            ad unit id
         * @param sdkVersion          sdk version
         * @param viewabilityTrackers trackers names
         */
        public PublisherApp(String accessToken, String appId, String adUnitId, String sdkVersion,
                            List<String> viewabilityTrackers) {
            // adUnitType is a final constant "NativeAd" and cannot be set through this
            // constructor. The list is stored by reference, and BidRequestBuilder passes a fresh
            // empty one.
            this.accessToken = accessToken;
            this.appId = appId;
            this.adUnitId = adUnitId;
            this.sdkVersion = sdkVersion;
            this.viewabilityTrackers = viewabilityTrackers;
        }
    }

    /**
     * User Geolocation point
     */
    public static class Geo {
        /**
         * Latitude geo coordinate
         */
        @JsonField("latitude")
        private Double latitude;
        /**
         * Longitude geo coordinate
         */
        @JsonField("longitude")
        private Double longitude;

        /**
         * Creates geo object
         *
         * @param latitude  latitude
         * @param longitude longitude
         */
        public Geo(Double latitude, Double longitude) {
            // Coordinates are boxed Doubles taken straight from the location. No range check is
            // applied.
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
