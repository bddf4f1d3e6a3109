/*
 * Extends DeviceInfo with messaging-token and installation fields. Gson writes these together with
 * the inherited device fields, under the keys given in @SerializedName.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

final class InstallationInfo extends DeviceInfo {

    /**
     * The three token strings start empty and tokenCreated starts at -1. Until their setters run
     * they serialize as empty text and -1, while localInstallTime and installationId stay null.
     */
    @SerializedName("fcmToken")
    private String fcmToken = "";

    @SerializedName("fcmId")
    private String fcmId = "";

    @SerializedName("fcmInstanceId")
    private String fcmInstanceId = "";

    @SerializedName("tokenCreated")
    private Long tokenCreated = -1L;

    @SerializedName("localInstallTime")
    private Long localInstallTime;

    @SerializedName("installationId")
    private String installationId;

    public void setLocalInstallTime(Long localInstallTime) {
        this.localInstallTime = localInstallTime;
    }

    public void setTokenCreated(Long tokenCreated) {
        this.tokenCreated = tokenCreated;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public void setFcmInstanceId(String fcmInstanceId) {
        this.fcmInstanceId = fcmInstanceId;
    }

}
