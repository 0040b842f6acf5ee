/*
 * Raises the text by 30% of its size. The same shift is applied when measuring and drawing, so
 * layout space matches what is painted; 40px text moves up 12px.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class RaisedBaselineSpan extends MetricAffectingSpan {
    @Override
    public final void updateDrawState(TextPaint tp) {
        int baselineShift = tp.baselineShift;
        // The shift is added to any existing baselineShift rather than replacing it, and the cast
        // truncates, so 25px text gives 7, not 7.5.
        tp.baselineShift = baselineShift + ((int) (tp.getTextSize() * 0.3f));
    }

    @Override
    public final void updateMeasureState(TextPaint tp) {
        int baselineShift = tp.baselineShift;
        tp.baselineShift = baselineShift + ((int) (tp.getTextSize() * 0.3f));
    }
}
