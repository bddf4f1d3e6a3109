/*
 * Implements AdConfig by reading two RxConfigApp nodes. The primary node answers the ad, fan, YA,
 * smax, video and priority lookups, and the secondary node answers the extra settings. Each getter
 * builds its key by putting a prefix such as "gad_" before the caller's key and passes a fallback
 * default. Most on/off lookups default to true, so a feature stays on unless config turns it off.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.rxconfig.app.RxConfigApp;
import com.rxconfig.app.RxConfigNode;

public class RemoteAdConfig implements AdConfig {

    private RxConfigNode primaryNode;

    private RxConfigNode secondaryNode;

    RemoteAdConfig(Context context) {
        // The primary node comes from the shared RxConfigApp instance, and the secondary one is
        // looked up by the name "node2" with the context. Both references are taken once, here.
        primaryNode = RxConfigApp.get().getNode1();
        secondaryNode = RxConfigApp.getNode(context, "node2");
        init();
    }

    public void init() {

    }

    /**
     * Get ad unit ids config
     */
    @Override
    public String getAdString(String key, String defaultValue) {
        // Null or empty counts as missing. For example, key "banner" reads "gad_banner", and if
        // that is empty the caller's default is returned.
        String val = primaryNode.getEString("gad_" + key);
        return TextUtils.isEmpty(val) ? defaultValue : val;
    }

    /**
     * Get ad config status
     */
    public boolean getAdBoolean(String key, boolean defaultValue) {
        return primaryNode.getBool("gad_" + key, defaultValue);
    }

    @Override
    public boolean isAdEnabled(String key) {
        // The default passed is true, so a missing flag reads as enabled.
        return getAdBoolean(key, true);
    }

    /**
     * Retrieve fanads unit ids from config
     */
    @Override
    public String getFanString(String key, String defaultValue) {
        String val = primaryNode.getEString("fan_" + key);
        return TextUtils.isEmpty(val) ? defaultValue : val;
    }

    /**
     * Retrieve fanads config status
     */
    public boolean getFanBoolean(String key, boolean defaultValue) {
        return primaryNode.getBool("fan_" + key, defaultValue);
    }

    @Override
    public boolean isFanEnabled(String key) {
        return getFanBoolean(key, true);
    }

    @Override
    public boolean isYaEnabled(String key) {
        return primaryNode.getBool("YA_" + key, true);
    }

    /** MatrixAds networks priority */
    @Override
    public String getNetPriority() {
        // Returns an empty string when no priority is configured.
        return primaryNode.getString("netPriority", "");
    }

    @Override
    public boolean isSmaxEnabled(String key) {
        // A true "tt" flag in node 0 turns every smax key off, whatever the "smax_" keys say. Only
        // when that flag is false or unset is the per-key flag read, and it defaults to true.
        if(RxConfigApp.get().getNode0().getBool("tt", false)) return false;
        return primaryNode.getBool("smax_" + key, true);
    }

    @Override
    public boolean isExtraEnabled(String key) {
        return secondaryNode.getBool("extra_" + key, true);
    }

    @Override
    public boolean isWidgetNotificationLive() {
        return secondaryNode.getBool("extra_widget_notification_live", true);
    }

    @Override
    public String getExtraString(String key, String defaultValue) {
        // Unlike the other secondary-node lookups, the key is used exactly as given, with no
        // "extra_" prefix.
        return secondaryNode.getString(key, defaultValue);
    }

    /**
     * Default used by {@link #isVideoEnabled(String)} when no
     * position-specific value is configured
     */
    public boolean isItVideoEnabled() {
        return primaryNode.getBool("YA_enable_it_video", false);
    }

    /**
     * Check if videos are enabled for given position
     */
    @Override
    public boolean isVideoEnabled(String key) {
        // Example: key "splash" reads "YA_enable_splash_video". If that is unset the result falls
        // back to "YA_enable_it_video", and then to false. The fallback is read on every call,
        // because Java evaluates the argument first.
        return primaryNode.getBool("YA_enable_" + key + "_video", isItVideoEnabled());
    }

    @Override
    public String getSplashType() {
        return secondaryNode.getString("extra_ad_splash_type", "TEXT");
    }

    @Override
    public int getVolumeResetCount() {
        return secondaryNode.getInt("extra_volume_reset", 1);
    }

    @Override
    public boolean isVolumeResetLive() {
        return secondaryNode.getBool("extra_volume_reset_live", false);
    }

    @Override
    public String getPrivacyPolicyUrl() {
        // When "extra_pol" is unset, the long literal is returned exactly as written. The same
        // holds for "extra_tos" below.
        return secondaryNode.getString("extra_pol", "aHR0cHM6Ly9kb2NzLmdvb2dsZS5jb20vZG9jdW1lbnQvZC9lLzJQQUNYLTF2UTVTYmFUeWdhUVpkWU1tQTRya0lpZ1BGUzNuaVBRcFN3STczZTZSZmZLaG9CT0s0WG9DeHI1VHE3dkx1Rm50YlVrRHJ3eEplbkkwWEpiL3B1Yg==");
    }

    @Override
    public String getTermsUrl() {
        return secondaryNode.getString("extra_tos", "aHR0cHM6Ly9kb2NzLmdvb2dsZS5jb20vZG9jdW1lbnQvZC9lLzJQQUNYLTF2U29QVk5pV0VmenExbnY5TGFMUllUbkJLN1E4RzRicUlRVjhLTmNYUGZkNGVDSm1Ha3BMbmNjT1Y0MWxKMm1pZFRicVVoQ25rU3NHcHJPL3B1Yg==");
    }

}
