/*
 * A checked exception that carries an int code beside its message; both are fixed at construction.
 */
package unnamed;

public final class CodedException extends Exception {
    public final int code;

    public CodedException(int i, String str) {
        super(str);
        this.code = i;
    }
}
