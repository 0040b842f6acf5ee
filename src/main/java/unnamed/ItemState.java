/*
 * A mutable holder of per-item layout data tied to an owner ConstraintWidget: sizes, flags, a
 * weight, a child list and six edge widgets. Only the owner, the orientation and the reversed flag
 * are fixed at construction.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public final class ItemState {
    public ArrayList children;
    public int height;
    public boolean visible;
    public int width;
    public float weight = 0.0f;
    public boolean enabled;
    public boolean selected;
    public boolean active;
    public final boolean vertical;
    public ConstraintWidget topAnchor;
    public ConstraintWidget bottomAnchor;
    public ConstraintWidget leftAnchor;
    public ConstraintWidget rightAnchor;
    public ConstraintWidget startAnchor;
    public ConstraintWidget endAnchor;
    public final ConstraintWidget owner;
    public final boolean reversed;

    public ItemState(ConstraintWidget owner, int orientation, boolean reversed) {
        this.owner = owner;
        // Any orientation other than 0 counts as vertical; for example, 1 gives true and 0 gives
        // false.
        this.vertical = orientation != 0;
        this.reversed = reversed;
    }
}
