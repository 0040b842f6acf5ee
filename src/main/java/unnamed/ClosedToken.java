/*
 * A ResultHolder built with Integer.MAX_VALUE that carries a Throwable cause.
 */
package unnamed;

public final class ClosedToken extends ResultHolder {

    public final Throwable cause;

    public ClosedToken(Throwable cause0) {
        super(Integer.MAX_VALUE);

        this.cause = cause0;
    }
}
