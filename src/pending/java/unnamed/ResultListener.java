package unnamed;

/**
 * Receives the PostResult together with the BasePostFragment it belongs to.
 */
public interface ResultListener extends ResultCallback {
    void onResult(BasePostFragment fragment, PostResult result);
}
