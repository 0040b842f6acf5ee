/*
 * Unchecked exception that carries only a message and has a fixed serialization id.
 */
package unnamed;

public final class AppRuntimeException2 extends RuntimeException {
    private static final long serialVersionUID = -2556382523004027815L;

    public AppRuntimeException2(String str) {
        super(str);
    }
}
