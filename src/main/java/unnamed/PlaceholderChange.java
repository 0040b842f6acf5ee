package unnamed;

/**
 * The change payload sent when list positions switch between loaded items and placeholders
 * (BatchingListUpdate), so a bound holder can tell such a change from a content change.
 */
public enum PlaceholderChange {
    ITEM_TO_PLACEHOLDER,
    PLACEHOLDER_TO_ITEM
}
