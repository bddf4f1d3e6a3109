// Stand-in for Firebase JobDispatcher: hands each scheduled job to its driver. Method names are
// the obfuscated ones MainActivity uses: a() starts a job builder, b(job) schedules it.
package com.firebase.jobdispatcher;

import unnamed.JobDriver;

public class FirebaseJobDispatcher {

    private final JobDriver driver;

    public FirebaseJobDispatcher(JobDriver driver) {
        this.driver = driver;
    }

    /** A new job builder. */
    public Job.Builder a() {
        return new Job.Builder();
    }

    /** Schedules the job. */
    public void b(Job job) {
        driver.schedule(job);
    }
}
