/*
 * Callback that receives the id of a sound profile once it becomes active.
 */
package com.bellevex.volumebooster.soundbooster.listener;

public interface ActivePresetSoundProfileListener {
    public void OnActiveSuccess(int profileId);
}
