package app.network;

/** Receives the failure of an ApiRequest (no answer: I/O error, timeout). */
public interface ErrorCallback {
    void onError(Throwable throwable);
}
