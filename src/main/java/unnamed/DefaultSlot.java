/*
 * Slot subclass that always passes 0 to the SlotBase constructor.
 */
package unnamed;

public final class DefaultSlot extends SlotBase {

    public DefaultSlot() {
        super(0);
    }
}
