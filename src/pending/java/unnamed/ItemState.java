package unnamed;

import java.util.ArrayList;

/**
 * Per-widget layout state. The anchors start null and weight starts at 0.
 */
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
    public LayoutWidget topAnchor;
    public LayoutWidget bottomAnchor;
    public LayoutWidget leftAnchor;
    public LayoutWidget rightAnchor;
    public LayoutWidget startAnchor;
    public LayoutWidget endAnchor;
    public final LayoutWidget owner;
    public final boolean reversed;

    public ItemState(LayoutWidget owner, int orientation, boolean reversed) {
        this.owner = owner;
        // Any nonzero orientation counts as vertical.
        this.vertical = orientation != 0;
        this.reversed = reversed;
    }
}
