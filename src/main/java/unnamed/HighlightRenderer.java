/*
 * Chart renderer base that owns a HighlightHelper built on itself and checks whether an entry may
 * be highlighted.
 */
package unnamed;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class HighlightRenderer extends ChartRenderer {
    public final HighlightHelper helper;

    public HighlightRenderer(ChartAnimator chartAnimator, MatrixZoomHelper matrixZoomHelper) {
        super(chartAnimator, matrixZoomHelper);
        helper = new HighlightHelper(this);
    }

    public final boolean isValidEntry(Entry entry, ColoredDataSet iLineDataSet) {
        if (entry != null) {
            List values = iLineDataSet.values;
            float entryIndex = (float) values.indexOf(entry);
            float size = (float) values.size();
            float limit = 1.0F * size;
            // An entry passes when it is non-null and its position in the data set's values is
            // below the list size, as with index 2 in a list of 5.
            if (!(entryIndex >= limit)) {
                return true;
            }
        }

        return false;
    }
}
