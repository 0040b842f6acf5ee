/*
 * Mutable holder for a paper's name, status byte, description and time in milliseconds.
 */
package unnamed;

public final class PaperRecord {
    public String name;
    public byte status;
    public String description;
    public long timeMillis;
}
