/*
 * Holds mutable long start and end values, and nothing enforces their order.
 */
package unnamed;

public final class TimeRange {
    public long end;
    public long start;
}
