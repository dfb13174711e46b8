package app.network;

/** Receives the answer of an ApiRequest. */
public interface ResponseListener<T> {
    void onResponse(T response);
}
