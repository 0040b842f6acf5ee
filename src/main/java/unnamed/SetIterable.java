package unnamed;

/** Marks an iterator of a read-only Kotlin collection view (like Kotlin's KMappedMarker); it has no members. */
public interface SetIterable {
}
