// Stand-in for the wheel picker library (com.wiser.pickerview), not served on Maven Central: own
// code written from the app's calls. Wheel of years: r(start, end) sets the range, q(year) the
// selection.
package com.wiser.pickerview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearWheelView extends WheelPicker<Integer> {
    private int start;
    private int end;

    public YearWheelView(Context context) {
        this(context, null);
    }

    public YearWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int now = Calendar.getInstance().get(Calendar.YEAR);
        r(now - 50, now + 50);
        q(now);
    }

    /** Sets the year range, both ends included; the selection stays when still inside. */
    public void r(int startYear, int endYear) {
        Integer current = getSelectedItemData();
        start = Math.min(startYear, endYear);
        end = Math.max(startYear, endYear);
        List<Integer> years = new ArrayList<>();
        for (int y = start; y <= end; y++) {
            years.add(y);
        }
        setItemData(years);
        if (current != null) {
            q(current);
        }
    }

    /** Selects the year when it is in range. */
    public void q(int year) {
        if (year >= start && year <= end) {
            setCurrentPosition(year - start);
        }
    }

    public void setSelectedYear(int year) {
        q(year);
    }

    public int getSelectedYear() {
        Integer year = getSelectedItemData();
        return year == null ? start : year;
    }

    public void setOnWheelChangedListener(OnWheelChangeListener<Integer> listener) {
        setOnWheelChangeListener(listener);
    }
}
