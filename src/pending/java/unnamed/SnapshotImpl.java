/*
 * Creates a node whose payload is ec2.e and whose key is the given key. A non-zero key is passed
 * to fc2.e.a while holding the fc2.b lock, and a zero key skips that call.
 */
package unnamed;

public final class SnapshotImpl extends SequenceNode {
    public final ItemTextProvider itemTextProvider;
    public HashSetTable table;

    public SnapshotImpl(long key, ItemTextProvider itemTextProvider) {
        super();
        ec2 emptySet = ec2.e;
        this.payload = emptySet;
        StudyDataRepository holder = fc2.a;
        this.key = key;
        if (key != 0L) {
            synchronized (fc2.b) {
                fc2.e.a(key);
            }
        }
        this.itemTextProvider = itemTextProvider;
    }
}
