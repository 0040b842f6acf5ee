/*
 * Base for nodes keyed by a long and carrying a payload, which subclasses link and copy.
 */
package unnamed;

public abstract class SequenceNode {

    public long key;
    public Object payload;

    public SequenceNode() {
        super();
    }

    public SequenceNode(long key) {
        this.key = key;
    }

    public abstract void link(SequenceNode next);

    public abstract SequenceNode copy();

}
