package unnamed;

/**
 * A callback that ExecutorHolder pairs with the executor it is to be called on; holders are equal
 * when they wrap the same callback.
 */
public interface ExecutorCallback {
}
