package unnamed;

/**
 * A window of loaded items inside a longer list: size() counts every position, the items stored
 * start at offset, count of them are held, and getItem reads the index-th stored one.
 */
public abstract class IndexedList extends IndexedListBase {
    public int offset;
    public int count;

    public abstract Object getItem(int index);
}
