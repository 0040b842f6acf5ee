// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. A row of colour keys, one per data set, under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    /** Form as 1-based code of {@link LegendForm}: 1 NONE (nothing drawn), 3 DEFAULT. */
    public int j = 3;
    /** Horizontal alignment code: 1 left, 2 centre, 3 right. */
    public int f = 1;
    /** Vertical alignment code: 1 top, 2 centre, 3 bottom. */
    public int g = 3;
    /** Orientation code: 1 horizontal, 2 vertical. */
    public int h = 1;
    /** Space between entries, dp. */
    public float m = 6f;
    /** Vertical offset, px. */
    public float c;

    public void setForm(LegendForm form) {
        j = form.ordinal() + 1;
    }

    public LegendForm getForm() {
        LegendForm[] forms = LegendForm.values();
        return j >= 1 && j <= forms.length ? forms[j - 1] : LegendForm.DEFAULT;
    }
}
