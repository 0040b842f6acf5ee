// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. Horizontal axis; position as 1-based code in A.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    /** Position code: 1 top, 2 bottom, 3 both sides, 4 top inside, 5 bottom inside. */
    public int A = 1;

    public void setPosition(XAxisPosition position) {
        A = position.ordinal() + 1;
    }

    public XAxisPosition getPosition() {
        XAxisPosition[] all = XAxisPosition.values();
        return A >= 1 && A <= all.length ? all[A - 1] : XAxisPosition.TOP;
    }

    public boolean drawsAtBottom() {
        return A == 2 || A == 3 || A == 5;
    }

    public boolean drawsAtTop() {
        return A == 1 || A == 3 || A == 4;
    }
}
