/*
 * A mutable holder for a layout manager together with offset, position, remaining and span-count
 * values.
 */
package unnamed;

public final class ChildLayoutInfo {
    public androidx.recyclerview.widget.RecyclerView.ViewHolder layoutManager;
    public int offset;
    public int position;
    public int remaining;
    public int spanCount;
}
