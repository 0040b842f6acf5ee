package unnamed;

/**
 * Checked exception for malformed data, carrying only a message (FormatException extends it).
 */
public class DataException extends Exception {
    public DataException(String message) {
        super(message);
    }
}
