package unnamed;

/**
 * Single-method callback whose result is typed only as Object.
 */
public interface ValueCallback {
    void onResult(Object obj);
}
