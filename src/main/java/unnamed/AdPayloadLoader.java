/*
 * Returns task.getAdId applied to the payload's "cid" entry. As a Callable, it runs wherever the
 * caller schedules it, and the result is the id string a consumer then loads.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.service.AdxExecuteTask;

import java.util.concurrent.Callable;

/**
 * Picks the ad id of a push message: one entry of the payload's comma-separated "cid" list, or
 * an empty id when the message has none.
 */
public class AdPayloadLoader implements Callable<String> {

    private final AdxExecuteTask task;

    public AdPayloadLoader(AdxExecuteTask task) {
        this.task = task;
    }

    @Override
    public String call() {
        return task.getAdId(task.getPayload().get("cid"));
    }
}
