/*
 * Runs on the Timer's own background thread, so finish is called from there rather than from the
 * main thread. Cancelling the timer afterwards lets this run end and stops any later scheduled
 * task.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.ShortcutActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Closes the shortcut screen when the timer fires, then ends the timer's thread.
 */
public class CloseTimerTask extends TimerTask {

    final ShortcutActivity activity;
    final Timer timer;

    public CloseTimerTask(ShortcutActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        activity.finish();
        timer.cancel();
    }
}
