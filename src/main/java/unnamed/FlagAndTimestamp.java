/*
 * Mutable pair of an enabled flag and a long timestamp.
 */
package unnamed;

public final class FlagAndTimestamp {
    public boolean enabled;
    public long timestamp;
}
