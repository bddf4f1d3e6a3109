// Stand-in for Firebase JobDispatcher's driver: runs a job at once by starting its service.
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.firebase.jobdispatcher.Job;

public class JobDriver {

    private final Context context;

    public JobDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    public void schedule(Job job) {
        context.startService(new Intent(context, job.getService()));
    }
}
