package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Click command that passes the stored state to the side sheet. The int is narrowed to a byte, so
 * it must fit in -128..127.
 */
public final class SideSheetStateClickListener implements ViewCommand {
    public final byte state;
    public final SideSheetBehavior sheet;

    public SideSheetStateClickListener(SideSheetBehavior sheet, int b) {
        this.sheet = sheet;
        this.state = (byte) b;
    }

    @Override
    public final boolean perform(View view) {
        sheet.w(state);
        // Always reports success.
        return true;
    }
}
