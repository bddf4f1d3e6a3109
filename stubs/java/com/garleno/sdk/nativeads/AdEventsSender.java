// Stand-in for the Garleno SDK's tracker pinger: no ad server is reported to, so clicks and
// impressions are not sent anywhere.
package com.garleno.sdk.nativeads;

public class AdEventsSender {

    public AdEventsSender(NativeAd nativeAd) {
    }

    public void sendClick() {
    }

    public void sendImpression() {
    }
}
