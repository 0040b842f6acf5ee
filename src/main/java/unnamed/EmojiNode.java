package unnamed;

/**
 * A node of the emoji codepoint trie that EmojiCursor walks; metadata is set on nodes that end
 * an emoji.
 */
public final class EmojiNode {
    public CodepointTable metadata;

    public EmojiNode(CodepointTable metadata) {
        this.metadata = metadata;
    }
}
