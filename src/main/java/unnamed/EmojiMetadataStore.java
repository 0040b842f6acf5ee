package unnamed;

/**
 * The loaded emoji metadata: metadataList is the root MetadataListTable whose entries
 * CodepointTable reads by index.
 */
public final class EmojiMetadataStore {
    public final Object metadataList;

    public EmojiMetadataStore(MetadataListTable metadataList) {
        this.metadataList = metadataList;
    }
}
