/*
 * A chained builder: each setter stores one value and returns this, so a full set fits into one
 * expression passed to PolicyHelper.init. Unset ids stay 0 and unset links stay null.
 */
package unnamed;

/**
 * Looks of the policy screens (colour and drawable resource ids) and their two links.
 */
public class PolicyOptions {
    private int primaryColor;
    private int accentColor;
    private int icon;
    private int textColor;
    private String termsUrl;
    private String privacyPolicyUrl;

    public PolicyOptions setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        return this;
    }

    public PolicyOptions setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        return this;
    }

    public PolicyOptions setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public PolicyOptions setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public PolicyOptions setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
        return this;
    }

    public PolicyOptions setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
        return this;
    }
}
