/*
 * A final DataException subclass that carries only a message string.
 */
package unnamed;

public final class FormatException extends DataException {
    private static final long serialVersionUID = 3283890091615336259L;

    public FormatException(String str) {
        super(str);
    }
}
