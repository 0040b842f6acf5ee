// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. The slices of a pie, with the gap between slices and how
// far a highlighted slice moves out.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    /** Gap between slices, px. */
    public float sliceSpace;
    /** Outward shift of a highlighted slice, px. */
    public float selectionShift = 12f;

    public PieDataSet(List<?> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float spacePx) {
        sliceSpace = Math.max(0f, spacePx);
    }

    public void setSelectionShift(float shiftPx) {
        selectionShift = shiftPx;
    }

    /** Sum of all slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : values) {
            sum += Math.abs(entry.getValue());
        }
        return sum;
    }
}
