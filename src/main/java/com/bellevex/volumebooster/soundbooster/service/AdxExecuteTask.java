/*
 * A task that runs on the service side. It loads an ad payload on the io scheduler and passes the
 * result to a consumer on the main thread, and both helpers are given this task. getAdId picks one
 * id from a comma-separated list.
 */
package com.bellevex.volumebooster.soundbooster.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.messaging.MessagePayload;
import io.reactivex.android.messaging.task.Task;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

import unnamed.AdPayloadConsumer;
import unnamed.AdPayloadLoader;

public class AdxExecuteTask extends Task {
    public AdxExecuteTask(Context context, MessagePayload payload) {
        super(context, payload);
    }

    @Override
    public boolean runOnService() {
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    public void execute() {
        // The loader's call runs off the main thread and the consumer gets its result on the main
        // thread. The returned Disposable is not kept, so this subscription cannot be cancelled
        // from here.
        Observable.fromCallable(new AdPayloadLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new AdPayloadConsumer(this)
        );
    }

    // Picks one id at random from a comma-separated list
    public final String getAdId(String cid) {
        String adid = "";
        // Null or empty input returns an empty string without drawing a random number.
        if (!TextUtils.isEmpty(cid)) {
            String[] ids = cid.split(",");
            // Example: "a, b" splits into two entries and index is 0 or 1. If index is 1, trim
            // turns " b" into "b".
            int index = new Random().nextInt(ids.length);
            adid = ids[index].trim();
        }
        return adid;
    }
}
