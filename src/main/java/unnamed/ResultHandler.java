/*
 * Three callbacks through which a watcher of one job hands over its outcome.
 */
package unnamed;

/**
 * Receives the outcome of a single-value job watched by ResultObserver: the result text and
 * whether handling it succeeded, or the failure that ended it.
 */
public interface ResultHandler {

    void onResult(String result);

    void setSuccess(boolean success);

    void onFailure(Throwable error);
}
