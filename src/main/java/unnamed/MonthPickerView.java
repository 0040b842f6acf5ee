/*
 * Wheel picker fixed to the months 1 through 12. The constructor loads that list once through the
 * superclass setItemData, then selects the month from the first styled attribute, defaulting to
 * the current month. The overridden setItemData throws, so the list cannot be replaced later.
 * Selection works by position, which is the month minus one.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.wiser.pickerview.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class MonthPickerView extends WheelPicker {
    public MonthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Attrs.MonthPickerView);
        // Calendar field 2 is MONTH, which is zero-based, hence the +1 in the default. For
        // example, March gives 2 and selects month 3.
        int currentMonth = Calendar.getInstance().get(2);
        int value = typedArray.getInt(0, currentMonth + 1);
        typedArray.recycle();
        ArrayList<Integer> arrayList = new ArrayList<>(1);
        for (int i = 1; i <= 12; i++) {
            arrayList.add(Integer.valueOf(i));
        }
        // super is required here because this class's own setItemData always throws.
        super.setItemData(arrayList);
        setSelectedMonth(value);
    }

    public int getSelectedMonth() {
        return ((Integer) getSelectedItemData()).intValue();
    }

    @Override // unnamed.WheelPicker
    public void setItemData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData method in " + MonthPickerView.class.getSimpleName() + ".");
    }

    public void setSelectedMonth(int month) {
        // Values outside 1..12, including an out-of-range attribute, are ignored and leave the
        // current selection as it is.
        if (month >= 1 && month <= 12) {
            setSelectedPosition(month - 1);
        }
    }
}
