// Stand-in for Firebase JobDispatcher: hands each scheduled job to its driver.
package com.firebase.jobdispatcher;

import unnamed.JobDriver;

public class FirebaseJobDispatcher {

    private final JobDriver driver;

    public FirebaseJobDispatcher(JobDriver driver) {
        this.driver = driver;
    }

    /** A new job builder. */
    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job. */
    public void schedule(Job job) {
        // Returns no result code, unlike the library's schedule.
        driver.schedule(job);
    }
}
