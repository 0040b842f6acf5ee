package unnamed;

/**
 * Receives the message of a finished call, on success or on failure.
 */
public interface CallbackListener {
    void onSuccessful(String message);

    void onFailure(String message);
}
