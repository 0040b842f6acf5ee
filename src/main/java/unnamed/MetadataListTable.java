package unnamed;

/**
 * The root table of the emoji metadata file; field 6 is the vector of metadata entries.
 */
public final class MetadataListTable extends FlatTable {
}
