/*
 * Accessibility action that moves a side sheet to a fixed state chosen at construction and always
 * reports the action as handled.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateClickListener implements AccessibilityViewCommand {
    public final byte state;
    public final SideSheetBehavior sheet;

    public SideSheetStateClickListener(SideSheetBehavior sheet, int b) {
        this.sheet = sheet;
        // The int is narrowed to a byte, so a state outside -128..127 would wrap.
        this.state = (byte) b;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        sheet.setState(state);
        return true;
    }
}
