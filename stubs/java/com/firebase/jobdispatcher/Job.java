// Stand-in for Firebase JobDispatcher's job: keeps only the service to start; the tag, lifetime,
// trigger and retry policy are taken and not kept.
package com.firebase.jobdispatcher;

import android.app.Service;

import unnamed.JobRetryPolicies;
import unnamed.JobTriggers;

public class Job {

    private final Class<? extends Service> service;

    private Job(Builder builder) {
        service = builder.service;
    }

    public Class<? extends Service> getService() {
        return service;
    }

    public static class Builder {
        private Class<? extends Service> service;

        Builder() {
        }

        /** The service that runs the job. */
        public Builder setService(Class<? extends Service> service) {
            this.service = service;
            return this;
        }

        /** The job's tag. */
        public Builder setTag(String tag) {
            return this;
        }

        /** How long the job stays scheduled. */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        /** When the job runs. */
        public Builder setTrigger(JobTriggers trigger) {
            return this;
        }

        /** How a failed job is retried. */
        public Builder setRetryStrategy(JobRetryPolicies retryPolicy) {
            return this;
        }

        /** Builds the job. */
        public Job build() {
            // Builds without checks; the library's build throws when the tag or service is
            // missing.
            return new Job(this);
        }
    }
}
