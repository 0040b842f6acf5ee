/*
 * Unchecked wrapper that keeps the given throwable as its cause under a fixed message about
 * non-Glide code.
 */
package unnamed;

public final class UnexpectedNonGlideException extends RuntimeException {
    private static final long serialVersionUID = -7530898992688511851L;

    public UnexpectedNonGlideException(Throwable th) {
        super("Unexpected exception thrown by non-Glide code", th);
    }
}
