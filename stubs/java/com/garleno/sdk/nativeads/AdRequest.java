// Stand-in for the Garleno SDK's ad request: the targeting data a bid request carries.
package com.garleno.sdk.nativeads;

import android.support.annotation.Nullable;

import java.util.Map;

public class AdRequest {

    public enum Gender {
        Male,
        Female
    }

    private final Map<String, String> customParams;
    @Nullable
    private final Integer age;
    @Nullable
    private final Gender gender;

    public AdRequest(Map<String, String> customParams, @Nullable Integer age, @Nullable Gender gender) {
        this.customParams = customParams;
        this.age = age;
        this.gender = gender;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    @Nullable
    public Integer getAge() {
        return age;
    }

    @Nullable
    public Gender getGender() {
        return gender;
    }
}
