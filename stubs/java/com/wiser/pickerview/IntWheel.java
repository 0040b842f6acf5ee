// Stand-in for the wheel picker library (com.wiser.pickerview), not served on Maven Central: own
// code written from the app's calls. Wheel of consecutive numbers (months, days, hours,
// minutes), optionally zero-padded.
package com.wiser.pickerview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IntWheel extends WheelPicker<Integer> {
    private final boolean zeroPad;
    private int first;

    public IntWheel(Context context, int first, int last, boolean zeroPad) {
        super(context);
        this.zeroPad = zeroPad;
        setRange(first, last);
    }

    /** Sets the numbers shown; the selected number stays when still in range, else the nearest. */
    public void setRange(int first, int last) {
        Integer current = getSelectedItemData();
        this.first = first;
        List<Integer> values = new ArrayList<>();
        for (int v = first; v <= last; v++) {
            values.add(v);
        }
        setItemData(values);
        if (current != null) {
            setValue(Math.min(current, last));
        }
    }

    public void setValue(int value) {
        setCurrentPosition(value - first);
    }

    public int getValue() {
        Integer v = getSelectedItemData();
        return v == null ? first : v;
    }

    @Override
    protected String format(Integer item) {
        return zeroPad && item < 10 ? "0" + item : String.valueOf(item);
    }
}
