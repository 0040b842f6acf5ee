package unnamed;

/**
 * Base of the data store's states (not read yet, data, read error, closed). version counts the
 * data versions; a closed store uses Integer.MAX_VALUE.
 */
public abstract class ResultHolder {
    public final int version;

    public ResultHolder(int version) {
        this.version = version;
    }
}
