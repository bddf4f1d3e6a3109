// Stand-in for Firebase JobDispatcher's triggers: when a scheduled job runs.
package unnamed;

public enum JobTriggers {
    /** Runs the job as soon as it is scheduled. */
    IMMEDIATE
}
