// Updates the coplanar sibling's margin next to a served SideSheetBehavior: the sheet's side
// delegate (which does this in the library) is private, so this small accessor sits in the
// library's package and tells the side apart from the sheet's package-private offsets.
// SideSheetMarginUpdater uses it.
package com.google.android.material.sidesheet;

import android.view.ViewGroup;

public final class SideSheetAccess {
    private SideSheetAccess() {
    }

    /**
     * Sets the sibling's margin on the sheet's side: rightMargin for a sheet on the right edge
     * (its hidden offset lies beyond its expanded offset), leftMargin for one on the left edge.
     */
    public static void updateCoplanarSiblingAdjacentMargin(SideSheetBehavior<?> sheet,
                                                           ViewGroup.MarginLayoutParams params,
                                                           int margin) {
        if (sheet.getOuterEdgeOffsetForState(Sheet.STATE_HIDDEN) > sheet.getExpandedOffset()) {
            params.rightMargin = margin;
        } else {
            params.leftMargin = margin;
        }
    }
}
