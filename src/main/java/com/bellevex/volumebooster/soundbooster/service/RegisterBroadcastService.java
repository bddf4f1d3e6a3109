/*
 * A job service that registers the headset and volume receivers at runtime when the job starts,
 * and unregisters them when the service is destroyed. Both receivers are created once per service
 * instance, so registration and removal use the same objects.
 */
package com.bellevex.volumebooster.soundbooster.service;

import android.content.Intent;
import android.content.IntentFilter;

import unnamed.BaseJobService;
import unnamed.JobParams;

public class RegisterBroadcastService extends BaseJobService {

    private HeadsetPlugReceiver headsetReceiver;
    private VolumeChangedReceiver volumeReceiver;

    public RegisterBroadcastService() {
        headsetReceiver = new HeadsetPlugReceiver();
        volumeReceiver = new VolumeChangedReceiver();
    }

    @Override
    public boolean onStartJob(JobParams params) {
        registerHeadsetReceiver();
        registerVolumeReceiver();
        return true;
    }

    private void registerHeadsetReceiver() {
        try {
            IntentFilter intentFilterHeadset = new IntentFilter();
            intentFilterHeadset.addAction(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(headsetReceiver, intentFilterHeadset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerVolumeReceiver() {
        try {
            IntentFilter intentFilterVolume = new IntentFilter();
            // VolumeChangedReceiver does not check the action it gets, so this filter is its only
            // gate.
            intentFilterVolume.addAction("android.media.VOLUME_CHANGED_ACTION");
            registerReceiver(volumeReceiver, intentFilterVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Each unregister has its own try, so if the first throws (for example, because it was
            // never registered) the second still runs.
            unregisterReceiver(headsetReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(volumeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onStopJob(JobParams params) {
        return true;
    }
}
