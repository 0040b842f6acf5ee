/*
 * Coalesces sheet offset updates. Each updateOffset call records the newest offset, and the update
 * task is posted to the sheet's view for the next animation frame only when posted is false. While
 * posted stays true, later calls just overwrite the offset. A third constructor stores an offset,
 * a drawable, a flag and a source object in the same fields under mode 1.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetOffsetUpdater {
    public final Object behavior;
    /**
     * 0 for a bottom sheet, 2 for a side sheet, 1 when the fields hold the third constructor's
     * values.
     */
    public final byte mode;
    public int offset;
    /**
     * True once the task has been posted; updateOffset does not post again while it stays true.
     */
    public boolean posted;
    public final Object updateTask;

    public SheetOffsetUpdater(BottomSheetBehavior behavior) {
        this.mode = (byte) 0;
        this.behavior = behavior;
        this.updateTask = new UpdateRunnable(this, (byte) 4);
    }

    public SheetOffsetUpdater(SideSheetBehavior sideSheetBehavior) {
        this.mode = (byte) 2;
        this.behavior = sideSheetBehavior;
        this.updateTask = new TaskRunner(this, (byte) 13);
    }

    /**
     * Mode 1 reuses the fields: updateTask holds the drawable and behavior the source object,
     * which must not be null.
     */
    public SheetOffsetUpdater(int i, Drawable drawable, boolean posted, androidx.recyclerview.widget.q source) {
        this.mode = (byte) 1;
        source.getClass();
        this.offset = i;
        this.updateTask = drawable;
        this.posted = posted;
        this.behavior = source;
    }

    public void updateOffset(int offset) {
        byte mode = this.mode;
        Object task = this.updateTask;
        Object target = this.behavior;
        switch (mode) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                // When U or what it returns is null, the call is dropped entirely, offset
                // included.
                if (bottomSheetBehavior.U != null && bottomSheetBehavior.U.get() != null) {
                    this.offset = offset;
                    if (!this.posted) {
                        ((View) bottomSheetBehavior.U.get()).postOnAnimation((UpdateRunnable) task);
                        this.posted = true;
                        return;
                    }
                    return;
                }
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // Same steps as the bottom-sheet path, with p in place of U and a TaskRunner as
                // the task.
                if (sideSheetBehavior.p != null && sideSheetBehavior.p.get() != null) {
                    this.offset = offset;
                    if (!this.posted) {
                        ((View) sideSheetBehavior.p.get()).postOnAnimation((TaskRunner) task);
                        this.posted = true;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
