/*
 * Single observer that hands a successful string result to its handler and then marks it
 * successful. A failure, whether from the stream or thrown by the handler, goes to the handler's
 * onFailure.
 */
package unnamed;

import io.reactivex.observers.DisposableSingleObserver;

class ResultObserver extends DisposableSingleObserver<String> {
    final ResultHandler callback;
    ResultObserver(ResultHandler cb) { callback = cb; }
    @Override
    public void onSuccess(String s) {
        deliverResult(s);
    }
    /**
     * If onResult throws, setSuccess(true) is skipped and the exception is reported through
     * onError instead.
     */
    public void deliverResult(String resultMessage) {
        try {
            callback.onResult(resultMessage);
            callback.setSuccess(true);
        } catch (Exception ex) {
            onError(ex);
        }
    }
    @Override
    public void onError(Throwable t) {
        callback.onFailure(t);
    }
}
