// Stand-in for Firebase JobDispatcher's JobService: each start of the service runs the job
// through onStartJob; a job that reports no more work stops the service.
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseJobService extends Service {

    /** Runs the job; true while work goes on after it returns. */
    public abstract boolean onStartJob(JobParams params);

    public abstract boolean onStopJob(JobParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JobParams params = new JobParams();
        if (!onStartJob(params)) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
