/*
 * Holds the walk state of an emoji match over a node tree: the root it starts from, the node
 * reached so far, a state byte and position that reset restores, and the code point seen before
 * the current one.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiCursor {
    public final EmojiNode rootNode;
    public EmojiNode currentNode;
    public byte state;
    public int position;
    public int previousCodePoint;
    public EmojiNode pendingNode;

    public EmojiCursor(EmojiNode root) {
        this.state = 1;
        this.rootNode = root;
        this.currentNode = root;
    }

    public final void reset() {
        this.state = 1;
        this.currentNode = this.rootNode;
        this.position = 0;
    }

    public final boolean hasVariationSelector() {
        EmojiNode node = this.currentNode;
        FlatTable attributes = node.metadata.getTableAccessor();
        int offset = attributes.offset(6);
        // An offset of 0 means the field is absent from the table, so the check falls through to
        // the previous code point.
        if (offset != 0) {
            int index = offset + attributes.position;
            if (((ByteBuffer) attributes.buffer).get(index) != 0) {
                return true;
            }
        }
        // 65039 is U+FE0F, the emoji presentation selector
        return this.previousCodePoint == 65039;
    }
}
