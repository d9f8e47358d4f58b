package unnamed;

/**
 * Result of one ApiService request, delivered on the main thread: the parsed answer, or the
 * message of a network/HTTP/parse failure.
 */
public interface ApiCallback<T> {
    void onSuccess(T t);

    /**
     * When the call comes from ApiService, msg is never empty: a blank message becomes
     * NETWORK_ERROR.
     */
    void onFailure(String msg);
}
