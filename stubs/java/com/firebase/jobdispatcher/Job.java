// Stand-in for Firebase JobDispatcher's job: the service to start, its tag, lifetime, trigger
// and retry policy. Builder calls keep the obfuscated names MainActivity uses.
package com.firebase.jobdispatcher;

import android.app.Service;

import unnamed.JobRetryPolicies;
import unnamed.JobTriggers;

public class Job {

    private final Class<? extends Service> service;
    private final String tag;
    private final int lifetime;
    private final JobTriggers trigger;
    private final JobRetryPolicies retryPolicy;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        lifetime = builder.lifetime;
        trigger = builder.trigger;
        retryPolicy = builder.retryPolicy;
    }

    public Class<? extends Service> getService() {
        return service;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private Class<? extends Service> service;
        private String tag;
        private int lifetime;
        private JobTriggers trigger = JobTriggers.IMMEDIATE;
        private JobRetryPolicies retryPolicy = JobRetryPolicies.DEFAULT;

        Builder() {
        }

        /** The service that runs the job. */
        public Builder a(Class<? extends Service> service) {
            this.service = service;
            return this;
        }

        /** The job's tag. */
        public Builder a(String tag) {
            this.tag = tag;
            return this;
        }

        /** How long the job stays scheduled. */
        public Builder a(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        /** When the job runs. */
        public Builder a(JobTriggers trigger) {
            this.trigger = trigger;
            return this;
        }

        /** How a failed job is retried. */
        public Builder a(JobRetryPolicies retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /** Builds the job. */
        public Job j() {
            return new Job(this);
        }
    }
}
