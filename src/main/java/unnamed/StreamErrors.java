package unnamed;

/**
 * Failures of byte streams used after they were closed.
 */
public final class StreamErrors {
    private StreamErrors() {
    }

    /**
     * Always throws; callers that need a value after it return a dummy one.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
