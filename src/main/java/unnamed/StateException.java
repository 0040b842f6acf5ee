/*
 * Unchecked exception that carries no message. The int constructor ignores its argument.
 */
package unnamed;

public class StateException extends RuntimeException {
    public StateException() {
    }

    public StateException(int i) {
    }
}
