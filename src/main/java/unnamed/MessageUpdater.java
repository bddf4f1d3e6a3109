/*
 * Shows one of eight status messages chosen by the activity's current progress; at progress 8 it
 * ends the sequence by clearing the boosting flag and starting the boost step for the chosen
 * level.
 */
package unnamed;

import android.view.View;

import com.bellevex.volumebooster.soundbooster.BoostActivity;
import com.bellevex.volumebooster.soundbooster.R;

class MessageUpdater implements Runnable {
    final MessageCycleTask outer;

    MessageUpdater(MessageCycleTask messageCycleTask) {
        this.outer = messageCycleTask;
    }

    @Override
    public void run() {
        // Made visible on every run, including progress values that reach the default branch.
        this.outer.activity.mTextMessage.setVisibility(View.VISIBLE);
        // Reads progress at run time, so a value already advanced by MessageCycleTask picks the
        // next message; an updater that runs after the final increment sees 8.
        switch (BoostActivity.getProgress(outer.activity)) {
            case 0:
                this.outer.activity.mTextMessage.setText(this.outer.activity.getString(R.string.bd));
                return;
            case 1:
                this.outer.activity.mTextMessage.setText(this.outer.activity.getString(R.string.be));
                return;
            case 2:
                this.outer.activity.mTextMessage.setText(this.outer.activity.getString(R.string.bf));
                return;
            case 3:
                this.outer.activity.mTextMessage.setText(this.outer.activity.getString(R.string.bg));
                return;
            case 4:
                this.outer.activity.mTextMessage.setText(this.outer.activity.getString(R.string.bh));
                return;
            case 5:
                this.outer.activity.mTextMessage.setText(this.outer.activity.getString(R.string.bi));
                return;
            case 6:
                this.outer.activity.mTextMessage.setText(this.outer.activity.getString(R.string.bj));
                return;
            case 7:
                this.outer.activity.mTextMessage.setText(this.outer.activity.getString(R.string.bk));
                return;
            case 8:
                BoostActivity.setBoosting(this.outer.activity, false);
                // Level 10 takes the reset-and-boost path and returns early, leaving the message
                // visible; any other level calls invokeBoostType with that level and then hides
                // the message.
                if (BoostActivity.getBoostLevel(outer.activity) == 10) {
                    BoostActivity.invokeResetAndBoost(this.outer.activity);
                    return;
                }
                BoostActivity.invokeBoostType(this.outer.activity, BoostActivity.getBoostLevel(outer.activity));
                this.outer.activity.mTextMessage.setVisibility(View.INVISIBLE);
                return;
            default:
                return;
        }
    }
}
