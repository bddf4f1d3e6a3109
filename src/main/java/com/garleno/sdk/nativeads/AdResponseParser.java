/*
 * Turns a raw JSON ad response into an AdResponse by descending from the top-level object through
 * the ads array, each ad's native config and event URLs, and its Moat block when present, with one
 * private method per level. parse is the entry point, and every other method receives a JSONObject
 * or JSONArray already pulled out by its caller. Required keys are read with org.json getters,
 * which throw JSONException when a key is absent, so a single malformed ad fails the whole
 * response instead of being skipped.
 */
package com.garleno.sdk.nativeads;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garleno.sdk.commons.json.JsonParser;

/**
 * Parses Native ad json response
 */
class AdResponseParser {

    private AdResponse.Ad parseAd(JSONObject json) throws JSONException {
        Integer campaignId = json.getInt("campaignId");
        String adId = json.getString("adId");
        AdResponse.NativeConfig nativeConfig = parseNativeConfig(json.getJSONObject("nativeConfig"));
        // Moat is the one block an ad may omit; when the key is absent the ad is built with a null
        // moat.
        AdResponse.Moat moat = json.has("moat") ? parseMoat(json.getJSONObject("moat")) : null;

        return new AdResponse.Ad(campaignId, adId, nativeConfig, moat);
    }

    private List<AdResponse.Ad> parseAds(JSONArray json) throws JSONException {
        List<AdResponse.Ad> result = new ArrayList<>();
        // Ads keep the order of the JSON array; an empty array gives an empty list rather than an
        // error, and an element that is not an object throws.
        for (int i = 0; i < json.length(); i++) {
            result.add(parseAd(json.getJSONObject(i)));
        }
        return result;
    }

    private AdResponse.NativeConfig parseNativeConfig(@NonNull JSONObject json) throws JSONException {
        String title = json.getString("title");
        String description = json.getString("description");
        String iconUrl = json.getString("iconUrl");
        String cta = json.getString("cta");
        // Rating is read through JsonParser with the object and key instead of a required getter,
        // and the result fills the nullable rating slot of NativeConfig.
        Float rating = JsonParser.parseFloat(json, "rating");
        String[] mediaUrls = JsonParser.parseStringArray(json.getJSONArray("mediaUrls"));
        String clickThroughUrl = json.getString("clickThroughUrl");
        AdResponse.EventUrls eventUrls = parseEventUrls(json.getJSONObject("eventUrls"));

        return new AdResponse.NativeConfig(title, description, iconUrl, cta, rating, mediaUrls, clickThroughUrl, eventUrls);
    }

    private AdResponse.EventUrls parseEventUrls(JSONObject json) throws JSONException {
        // All three URL arrays are required, so an ad without, say, an error array is rejected
        // even if it has impression and click URLs.
        String[] impression = JsonParser.parseStringArray(json.getJSONArray("impression"));
        String[] click = JsonParser.parseStringArray(json.getJSONArray("click"));
        String[] error = JsonParser.parseStringArray(json.getJSONArray("error"));

        return new AdResponse.EventUrls(impression, click, error);
    }

    private AdResponse.Moat parseMoat(JSONObject json) throws JSONException {
        Map<String, String> params = JsonParser.parseStringMap(json.getJSONObject("params"));
        AdResponse.PartnerCodes config = parsePartnerCodes(json.getJSONObject("config"));

        return new AdResponse.Moat(params, config);
    }

    private AdResponse.PartnerCodes parsePartnerCodes(JSONObject json) throws JSONException {
        String partnerCodeWebView = json.getString("partnerCodeWebView");
        String partnerCodeVideo = json.getString("partnerCodeVideo");

        return new AdResponse.PartnerCodes(partnerCodeWebView, partnerCodeVideo);
    }

    /**
     * Entry point: the constructor throws JSONException when raw is not a JSON object, and both
     * responseId and ads must be present.
     */
    AdResponse parse(@NonNull String raw) throws JSONException {
        JSONObject json = new JSONObject(raw);
        String responseId = json.getString("responseId");
        List<AdResponse.Ad> ads = parseAds(json.getJSONArray("ads"));

        return new AdResponse(responseId, ads);
    }

}
