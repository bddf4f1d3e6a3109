/*
 * Declares the settings that ad and app code look up. There are keyed on/off flags and string
 * values grouped by network or area, and the string getters take a default from the caller. Fixed
 * settings such as splash type, volume reset and policy links are included too.
 */
package unnamed;

public interface AdConfig {

    String getAdString(String key, String defaultValue);

    boolean isAdEnabled(String key);

    String getFanString(String key, String defaultValue);

    boolean isFanEnabled(String key);

    boolean isYaEnabled(String key);

    boolean isSmaxEnabled(String key);

    boolean isExtraEnabled(String key);

    boolean isWidgetNotificationLive();

    int getVolumeResetCount();

    boolean isVolumeResetLive();

    String getExtraString(String key, String defaultValue);

    boolean isVideoEnabled(String key);

    String getNetPriority();

    String getSplashType();

    String getPrivacyPolicyUrl();

    String getTermsUrl();

}
