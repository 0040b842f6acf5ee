package unnamed;

import com.renvenia.tac.R;

/**
 * Styleables of the wheel pickers. ATTRS (DayPicker) holds month, day and year at indexes 0, 1
 * and 2; MonthPickerView holds the month and styleable (HourPicker) the hour, each at index 0.
 */
public abstract class Attrs {
    public static final int[] ATTRS = R.styleable.DayPicker;
    public static final int[] MonthPickerView = R.styleable.MonthPickerView;
    public static final int[] styleable = R.styleable.HourPicker;
}
