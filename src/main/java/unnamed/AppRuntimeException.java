/*
 * Unchecked exception that carries a message, a cause, or both, passing each straight to
 * RuntimeException.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException {
    static final long serialVersionUID = -4086729973971783390L;

    public AppRuntimeException(String str) {
        super(str);
    }

    public AppRuntimeException(String str, Throwable th) {
        super(str, th);
    }

    public AppRuntimeException(Throwable th) {
        super(th);
    }
}
