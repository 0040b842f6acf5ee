/*
 * A wheel picker that lists the days of one month. Year and month come from styled attributes,
 * falling back to today's values, and every change to either one rebuilds the day list. The months
 * stored here are 1-based. Day lists are cached statically by month length and shared by all
 * instances. setItemData is blocked, so only updateDays can supply data to the superclass.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.wiser.pickerview.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class DayPicker extends WheelPicker<Integer> {
    /**
     * Keyed by day count; each cached list is shared, so callers must not change it.
     */
    public static final SparseArray dayCache = new SparseArray(1);
    public final Calendar calendar = Calendar.getInstance();
    public int year;
    public int month;

    public DayPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Attrs.ATTRS);
        // Indexes 2, 0 and 1 of Attrs.ATTRS give year, month and day. Calendar fields 1, 2 and 5
        // are YEAR, MONTH and DAY_OF_MONTH.
        this.year = obtainStyledAttributes.getInt(2, this.calendar.get(1));
        // Calendar months are 0-based, so adding 1 gives the 1-based month used here.
        this.month = obtainStyledAttributes.getInt(0, this.calendar.get(2) + 1);
        int i = obtainStyledAttributes.getInt(1, this.calendar.get(5));
        obtainStyledAttributes.recycle();
        // The day list must exist before setSelectedDay runs, because selection is by position in
        // that list.
        updateDays();
        setSelectedDay(i);
    }

    public int getMonth() {
        return this.month;
    }

    public int getSelectedDay() {
        return ((Integer) getSelectedItemData()).intValue();
    }

    public int getYear() {
        return this.year;
    }

    public final void updateDays() {
        this.calendar.set(1, this.year);
        this.calendar.set(2, this.month - 1);
        // Setting day 1 keeps a previous day such as 31 from spilling into the next month when the
        // new month is shorter.
        this.calendar.set(5, 1);
        // Rolling day-of-month back from the 1st yields the last day of the month.
        this.calendar.roll(5, -1);
        // For example, in a leap-year February this yields 29, so the list holds 1 through 29.
        int i = this.calendar.get(5);
        SparseArray sparseArray = dayCache;
        List list = (List) sparseArray.get(i);
        if (list == null) {
            list = new ArrayList(1);
            for (int i2 = 1; i2 <= i; i2++) {
                list.add(Integer.valueOf(i2));
            }
            sparseArray.put(i, list);
        }
        // Calls the superclass directly because this class's own setItemData always throws.
        super.setItemData(list);
    }

    @Override
    public void setItemData(List<Integer> list) {
        throw new UnsupportedOperationException("You can not invoke setData method in " + DayPicker.class.getSimpleName() + ".");
    }

    public void setMonth(int i) {
        this.month = i;
        updateDays();
    }

    public void setSelectedDay(int i) {
        // The upper bound is the month's last day, which updateDays leaves in the calendar's
        // day-of-month field. A day out of range is silently ignored.
        int i2 = this.calendar.get(5);
        if (i >= 1 && i <= i2) {
            // The position is the day minus one, since the list starts at day 1.
            setSelectedItemPosition(i - 1);
        }
    }

    public void setYear(int i) {
        this.year = i;
        updateDays();
    }
}
