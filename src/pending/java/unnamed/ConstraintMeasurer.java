/*
 * Measures the Android view behind a constraint-solver widget and writes the outcome into a
 * MeasureResult. measure turns the requested width and height modes into MeasureSpecs against
 * maxWidth, maxHeight and the padding fields, which must be set before it is called. It may skip
 * measuring when the view already holds a matching size. Otherwise it measures the view, clamps to
 * the widget's min and max, applies a dimension ratio, and measures again with exact specs if the
 * size moved.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintMeasurer {
    public int horizontalPaddingEnd;
    public int horizontalPaddingStart;
    public final ConstraintLayout layout;
    public int maxHeight;
    public int maxWidth;
    public int measuredWidth;
    public final ConstraintLayout container;
    public int verticalPadding;

    public ConstraintMeasurer(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        this.layout = constraintLayout;
        this.container = constraintLayout2;
    }

    /**
     * True when the two specs are identical. Also true when target is EXACTLY (1073741824), before
     * was AT_MOST (Integer.MIN_VALUE) or UNSPECIFIED (0), and size equals target's size. Example:
     * before AT_MOST 500 and target EXACTLY 300 give true for size 300 but false for size 280.
     */
    public static boolean isSpecMatching(int before, int target, int size) {
        if (before == target) {
            return true;
        }
        int before_mode = View.MeasureSpec.getMode(before);
        int target_mode = View.MeasureSpec.getMode(target);
        int target_size = View.MeasureSpec.getSize(target);

        return target_mode == 1073741824 && (before_mode == Integer.MIN_VALUE || before_mode == 0) && size == target_size;
    }

    public final void measure(ConstraintWidget constraintWidget, MeasureResult measureResult) {
        int childMeasureSpec2;
        int childMeasureSpec;
        int i;
        int i2;
        int i3;
        ConstraintAnchor constraintAnchor = constraintWidget.startAnchor;
        ConstraintAnchor constraintAnchor2 = constraintWidget.endAnchor;
        // visibility 8 is View.GONE; such widgets get zero width, height and baseline in the else
        // branch without the view being touched.
        if (constraintWidget.visibility != 8) {
            // Without an optimizationTarget the method returns before writing measureResult, which
            // keeps its previous values.
            if (constraintWidget.optimizationTarget == null) {
                return;
            }
            ConstraintLayout constraintLayout = this.layout;
            ConstraintLayout.access$000(constraintLayout);
            int i4 = measureResult.widthMode;
            int i5 = measureResult.heightMode;
            int i6 = measureResult.widthSize;
            int i7 = measureResult.heightSize;
            int i8 = this.horizontalPaddingStart + this.horizontalPaddingEnd;
            int i9 = this.verticalPadding;
            View view = constraintWidget.view;
            // Index 0 forces the exact requested width. Indexes 1 and 2 start from a wrap-content
            // spec (-2) against maxWidth. Index 3 uses match-parent (-1) and adds the existing
            // start and end anchor offsets to the padding. Any other index leaves spec 0.
            int iIndex = CommonUtils2.toIndex(i4);
            if (iIndex == 0) {
                childMeasureSpec = View.MeasureSpec.makeMeasureSpec(i6, 1073741824);
            } else if (iIndex == 1) {
                childMeasureSpec = ViewGroup.getChildMeasureSpec(this.maxWidth, i9, -2);
            } else if (iIndex != 2) {
                childMeasureSpec = iIndex != 3 ? 0 : ViewGroup.getChildMeasureSpec(this.maxWidth, i9 + (constraintAnchor != null ? constraintAnchor2 != null ? constraintAnchor2.offset + constraintAnchor.offset : constraintAnchor.offset : constraintAnchor2 != null ? constraintAnchor2.offset : 0), -1);
            } else {
                childMeasureSpec = ViewGroup.getChildMeasureSpec(this.maxWidth, i9, -2);
                boolean z = constraintWidget.horizontalMatchMode == 1;
                int i10 = measureResult.measureType;
                // For measure types 1 and 2, the wrap spec becomes an exact spec at the widget's
                // current width. The exception is horizontalMatchMode 1 with a measured view
                // height differing from the widget's; then this happens only for a wrap-horizontal
                // widget. Type 2 always takes the exact spec.
                if (i10 == 1 || i10 == 2) {
                    boolean z2 = view.getMeasuredHeight() == constraintWidget.getHeight();
                    if (measureResult.measureType != 2 && z && (!z || !z2)) {
                        if (constraintWidget.isWrapHorizontal()) {
                            childMeasureSpec = View.MeasureSpec.makeMeasureSpec(constraintWidget.getWidth(), 1073741824);
                        }
                    } else {
                        childMeasureSpec = View.MeasureSpec.makeMeasureSpec(constraintWidget.getWidth(), 1073741824);
                    }
                }
            }
            // Height follows the same index rules, with isWrapVertical and the view's measured
            // width in the mirrored roles.
            int iIndex2 = CommonUtils2.toIndex(i5);
            if (iIndex2 == 0) {
                childMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(i7, 1073741824);
            } else if (iIndex2 == 1) {
                childMeasureSpec2 = ViewGroup.getChildMeasureSpec(this.maxHeight, i8, -2);
            } else if (iIndex2 == 2) {
                childMeasureSpec2 = ViewGroup.getChildMeasureSpec(this.maxHeight, i8, -2);
                boolean z3 = constraintWidget.verticalMatchMode == 1;
                int i11 = measureResult.measureType;
                if (i11 == 1 || i11 == 2) {
                    boolean z4 = view.getMeasuredWidth() == constraintWidget.getWidth();
                    if (measureResult.measureType != 2 && z3 && (!z3 || !z4)) {
                        if (constraintWidget.isWrapVertical()) {
                            childMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(constraintWidget.getHeight(), 1073741824);
                        }
                    } else {
                        childMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(constraintWidget.getHeight(), 1073741824);
                    }
                }
            } else if (iIndex2 != 3) {
                childMeasureSpec2 = 0;
            } else {
                int i12 = this.maxHeight;
                int i13 = constraintAnchor2 != null ? constraintWidget.topAnchor.offset : 0;
                childMeasureSpec2 = ViewGroup.getChildMeasureSpec(i12, (constraintAnchor != null ? constraintWidget.bottomAnchor.offset + i13 : i13) + i8, -1);
            }
            ConstraintWidget constraintWidget2 = constraintWidget.optimizationTarget;
            // The skip path needs optimization bit 256 and a measured view size equal to the
            // widget's and smaller than the target's. The baseline must also match, the widget
            // must be unresolved and both new specs must pass isSpecMatching against the last
            // ones. The widget's current size is then reported without calling measure.
            if (constraintWidget2 != null && view != null && AppUtils3.hasFlag(constraintLayout.mOptimizationLevel, 256) && view.getMeasuredWidth() == constraintWidget.getWidth() && view.getMeasuredWidth() < constraintWidget2.getWidth() && view.getMeasuredHeight() == constraintWidget.getHeight() && view.getMeasuredHeight() < constraintWidget2.getHeight() && view.getBaseline() == constraintWidget.baselineDistance && !constraintWidget.isResolved() && isSpecMatching(constraintWidget.lastSpecWidth, childMeasureSpec, constraintWidget.getWidth()) && isSpecMatching(constraintWidget.lastSpecHeight, childMeasureSpec2, constraintWidget.getHeight())) {
                measureResult.measuredWidth = constraintWidget.getWidth();
                measureResult.measuredHeight = constraintWidget.getHeight();
                measureResult.baseline = constraintWidget.baselineDistance;
                return;
            }
            boolean z5 = i4 == 3;
            boolean z6 = i5 == 3;
            boolean z7 = i5 == 4 || i5 == 1;
            boolean z8 = i4 == 4 || i4 == 1;
            // A positive dimensionRatio only counts on a side whose mode is 3, and it is applied
            // below only if the other side has mode 4 or 1.
            boolean z9 = z5 && constraintWidget.dimensionRatio > 0.0f;
            boolean z10 = z6 && constraintWidget.dimensionRatio > 0.0f;
            if (view == null) {
                return;
            }
            ConstraintLayoutParams layoutParams = (ConstraintLayoutParams) view.getLayoutParams();
            int i14 = measureResult.measureType;
            // The view is measured unless the measure type is neither 1 nor 2 and both sides are
            // mode 3 with match mode 0; that case reports all zeros.
            if (i14 == 1 || i14 == 2 || !z5 || constraintWidget.horizontalMatchMode != 0 || !z6 || constraintWidget.verticalMatchMode != 0) {
                view.measure(childMeasureSpec, childMeasureSpec2);
                constraintWidget.lastSpecWidth = childMeasureSpec;
                constraintWidget.lastSpecHeight = childMeasureSpec2;
                constraintWidget.dirty = false;
                int viewWidth = view.getMeasuredWidth();
                int viewHeight = view.getMeasuredHeight();
                i2 = viewWidth;
                i = viewHeight;
                i3 = view.getBaseline();
                // Min is applied before max, so max wins a conflict: a measured 50 with minWidth
                // 80 and maxWidth 60 ends at 60. Limits of 0 or less are ignored.
                int i15 = constraintWidget.minWidth;
                if (i15 > 0) {
                    i2 = Math.max(i15, i2);
                }
                int i16 = constraintWidget.maxWidth;
                if (i16 > 0) {
                    i2 = Math.min(i16, i2);
                }
                int i17 = constraintWidget.minHeight;
                if (i17 > 0) {
                    i = Math.max(i17, i);
                }
                int i18 = constraintWidget.maxHeight;
                if (i18 > 0) {
                    i = Math.min(i18, i);
                }
                // The ratio is skipped when optimization bit 1 is set. With ratio 1.5, height 100
                // gives width (int)(150 + 0.5) = 150, and width 200 gives height (int)(133.33 +
                // 0.5) = 133.
                if (!AppUtils3.hasFlag(constraintLayout.mOptimizationLevel, 1)) {
                    if (z9 && z7) {
                        i2 = (int) ((i * constraintWidget.dimensionRatio) + 0.5f);
                    } else if (z10 && z8) {
                        i = (int) ((i2 / constraintWidget.dimensionRatio) + 0.5f);
                    }
                }
                // Re-measure with exact specs when clamping or the ratio changed the size
                if (viewWidth != i2 || viewHeight != i) {
                    // Only the dimension that moved gets a new exact spec; the other keeps its
                    // first spec. Size and baseline are read back because the view sets its final
                    // measured size.
                    if (viewWidth != i2) {
                        childMeasureSpec = View.MeasureSpec.makeMeasureSpec(i2, 1073741824);
                    }
                    if (viewHeight != i) {
                        childMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(i, 1073741824);
                    }
                    view.measure(childMeasureSpec, childMeasureSpec2);
                    constraintWidget.lastSpecWidth = childMeasureSpec;
                    constraintWidget.lastSpecHeight = childMeasureSpec2;
                    constraintWidget.dirty = false;
                    i2 = view.getMeasuredWidth();
                    i = view.getMeasuredHeight();
                    i3 = view.getBaseline();
                }
            } else {
                i3 = 0;
                i = 0;
                i2 = 0;
            }
            // hasBaseline holds when the view reports a baseline other than -1 or its params set
            // wrapsBaseline. changed is set when the size differs from the requested widthSize and
            // heightSize. It is also set when a reported baseline differs from baselineDistance:
            // requested 100x40, measured 100x40, baseline 30 against a stored 28 is still marked
            // changed.
            boolean z11 = i3 != -1;
            measureResult.changed = i2 != i6 || i != i7;
            if (layoutParams.wrapsBaseline) {
                z11 = true;
            }
            if (z11 && i3 != -1 && constraintWidget.baselineDistance != i3) {
                measureResult.changed = true;
            }
            measureResult.measuredWidth = i2;
            measureResult.measuredHeight = i;
            measureResult.hasBaseline = z11;
            measureResult.baseline = i3;
            ConstraintLayout.access$000(constraintLayout);
        } else {
            // changed and hasBaseline are left as they were for gone widgets.
            measureResult.measuredWidth = 0;
            measureResult.measuredHeight = 0;
            measureResult.baseline = 0;
        }
    }
}
