/*
 * Contract for an object whose current SequenceNode selection can be read and replaced.
 */
package unnamed;

public interface SelectionHolder {
    SequenceNode getSelection();

    void setSelection(SequenceNode node);
}
