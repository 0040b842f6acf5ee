/*
 * Puts three small callbacks on a StudyBarChart behind one Function1, chosen by the type byte: 0
 * compares an Integer with the chart's generation, 1 adds a ValueAnimator to the chart's
 * animators, and any other value removes it from them.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.renvenia.tac.widget.barchart.StudyBarChart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimatorRegistrar implements Function1 {

    public final byte type;

    public final StudyBarChart chart;

    public AnimatorRegistrar(StudyBarChart studyBarChart, byte b) {
        this.type = b;
        this.chart = studyBarChart;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.type;
        StudyBarChart studyBarChart = this.chart;
        switch (b) {
            case 0:
                // Gives true only when the passed number equals the current generation, so a
                // caller holding an older number gets false.
                return Boolean.valueOf(((Integer) obj).intValue() == studyBarChart.generation);
            case 1:
                ValueAnimator it = (ValueAnimator) obj;
                studyBarChart.animators.add(it);
                return Unit.INSTANCE;
            default:
                ValueAnimator animator = (ValueAnimator) obj;
                studyBarChart.animators.remove(animator);
                return Unit.INSTANCE;
        }
    }
}
