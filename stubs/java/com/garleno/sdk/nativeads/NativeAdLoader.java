// Stand-in for the Garleno SDK's native ad loader: holds the publisher settings that go into a
// bid request; it loads no ads.
package com.garleno.sdk.nativeads;

public class NativeAdLoader {

    private final String accessToken;
    private final String adUnitId;
    private final boolean userConsent;
    private final boolean ageRestrictedUser;

    public NativeAdLoader(String accessToken, String adUnitId, boolean userConsent,
                          boolean ageRestrictedUser) {
        this.accessToken = accessToken;
        this.adUnitId = adUnitId;
        this.userConsent = userConsent;
        this.ageRestrictedUser = ageRestrictedUser;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean hasUserConsent() {
        return userConsent;
    }

    public boolean isAgeRestrictedUser() {
        return ageRestrictedUser;
    }

    /** Without consent, or for an age-restricted user, no personal id may be sent. */
    public boolean isUserRestricted() {
        return !userConsent || ageRestrictedUser;
    }
}
