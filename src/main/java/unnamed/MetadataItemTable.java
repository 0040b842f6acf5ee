package unnamed;

/**
 * One emoji's metadata entry (id at field 4, emoji style at 6, codepoints at 16).
 */
public final class MetadataItemTable extends FlatTable {
}
