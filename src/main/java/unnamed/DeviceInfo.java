/*
 * Holds device and app details under fixed JSON keys for Gson. Setters fill the private fields,
 * and with no getters the values can be read back only by reflection, which is how Gson serializes
 * them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

abstract class DeviceInfo {


    @SerializedName("uuid")
    private String uuid;

    @SerializedName("androidId")
    private String androidId;

    /**
     * The boxed Integer fields stay null until set, so an unset value can be told apart from zero.
     */
    @SerializedName("sdkInt")
    private Integer sdkInt;

    @SerializedName("targetSdk")
    private Integer targetSdk;

    @SerializedName("appId")
    private String appId;

    @SerializedName("versionCode")
    private Integer versionCode;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("installSrc")
    private String installSrc;

    @SerializedName("language")
    private String language;

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setSdkInt(Integer sdkInt) {
        this.sdkInt = sdkInt;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setTargetSdk(Integer targetSdk) {
        this.targetSdk = targetSdk;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setInstallSrc(String installSrc) {
        this.installSrc = installSrc;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

}
