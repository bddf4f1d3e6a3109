// Stand-in for Firebase JobDispatcher's retry policies: how a job that asks to be run again is
// retried. No job here asks for it.
package unnamed;

public enum JobRetryPolicies {
    DEFAULT
}
