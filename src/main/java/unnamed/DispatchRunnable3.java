/*
 * A Runnable that carries a kind, a target and a small argument, so one class can post two
 * different deferred actions. Kind 0 passes the argument to an AppUtils2's onValueChanged. Any
 * other kind passes the argument to the SideSheetBehavior's setState.
 */
package unnamed;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DispatchRunnable3 implements Runnable {
    public final byte kind;
    public final Object target;
    public final byte arg;

    public DispatchRunnable3(byte kind, int i, Object obj) {
        this.kind = kind;
        this.target = obj;
        // The argument is narrowed to a byte, so only values from -128 to 127 arrive unchanged.
        this.arg = (byte) i;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        byte arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((AppUtils2) target).onValueChanged(arg);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // setState settles the sheet's current view to the state (after its layout if one
                // is pending); without a view it only records the state.
                sideSheetBehavior.setState(arg);
                return;
        }
    }
}
