/*
 * Builds a bottom-anchored date picker dialog and keeps the chosen year, month, day and a text
 * form of the date in public fields. The constructor inflates the layout and sizes the window. It
 * assembles the picker row with unit labels, applies colors, limits the year range and selects
 * today. It then wires date-selection and confirm callbacks to dispatchers that receive this
 * dialog. setDate is the single place that keeps the fields, dateText and the picker's selection
 * in step.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvenia.tac.R;
import com.wiser.pickerview.DatePickerView;
import com.wiser.pickerview.YearWheelView;

import java.time.LocalDate;
import java.time.Year;

public final class DatePickerDialog extends ThemedDialog {
    public final DatePickerView datePicker;
    public PickerListener listener;
    public int year;
    public int month;
    public int day;
    public String dateText;
    public boolean format = true;

    public DatePickerDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
        this.dateText = "";
        // getWindow can return null, so each window tweak is guarded separately, and a missing
        // window only skips sizing and animation.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialogStyle);
        }
        // The layout must be set before any findViewById below, otherwise those lookups find
        // nothing.
        setContentView(R.layout.dialog_date_picker_v2);
        Window window2 = getWindow();
        if (window2 != null) {
            WindowManager.LayoutParams attributes = window2.getAttributes();
            // Width comes from DisplayUtils.getMinScreenSize, so the dialog spans that measure
            // rather than matching its parent.
            attributes.width = DisplayUtils.getMinScreenSize(context);
            window2.setAttributes(attributes);
            // 80 is Gravity.BOTTOM, so the dialog sits on the bottom edge, matching the bottom
            // animation style set above.
            window2.setGravity(80);
        }
        View findViewById = findViewById(R.id.datePicker);
        // The field and a local are assigned together; every later step rechecks the field for
        // null, so a layout without the datePicker id just skips all picker setup.
        DatePickerView picker = this.datePicker = (DatePickerView) findViewById;
        if (picker != null) {
            YearWheelView yearWheelView = picker.a;
            // The row is assembled only when a, b and c are all non-null. The addView order yields
            // a, year label, b, month label, c, day label from left to right, so reordering these
            // calls reorders the row.
            if (!(yearWheelView == null || picker.b == null || picker.c == null)) {
                picker.addView(yearWheelView);
                picker.d = new AppCompatTextView(picker.getContext());
                // -2 is LayoutParams.WRAP_CONTENT, used for both width and height of each unit
                // label.
                int i2 = -2;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i2, i2);
                // 16 is Gravity.CENTER_VERTICAL, centering each label vertically within the row.
                layoutParams.gravity = 16;
                picker.d.setLayoutParams(layoutParams);
                picker.d.setPadding(10, 0, 30, 0);
                picker.d.setText(picker.getContext().getString(R.string.date_picker_unit_year));
                picker.d.setTextSize(20.0f);
                // -16777216 is 0xFF000000, opaque black, for the year label; the month and day
                // labels below use the same value.
                picker.d.setTextColor(
                        -16777216);
                picker.addView(picker.d);
                picker.addView(picker.b);
                picker.e = new AppCompatTextView(picker.getContext());
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(i2, i2);
                layoutParams2.gravity = 16;
                picker.e.setLayoutParams(layoutParams2);
                picker.e.setPadding(10, 0, 30, 0);
                picker.e.setText(picker.getContext().getString(R.string.date_picker_unit_month));
                picker.e.setTextColor(
                        -16777216);
                picker.e.setTextSize(20.0f);
                picker.addView(picker.e);
                picker.addView(picker.c);
                picker.f = new AppCompatTextView(picker.getContext());
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(i2, i2);
                layoutParams3.gravity = 16;
                picker.f.setLayoutParams(layoutParams3);
                picker.f.setPadding(10, 0, 30, 0);
                picker.f.setText(picker.getContext().getString(R.string.date_picker_unit_day));
                picker.f.setTextColor(
                        -16777216);
                picker.f.setTextSize(20.0f);
                picker.addView(picker.f);
                picker.setSoundEffect(true);
                picker.setSoundEffectResource(R.raw.picker_tick);
            }
        }
        int color = getContext().getColor(R.color.color_00376b);
        DatePickerView normalPicker = this.datePicker;
        if (normalPicker != null) {
            normalPicker.setNormalItemTextColor(color);
        }
        // The offset result is cast to int before becoming a float, so any fraction is dropped;
        // for example 7.9 becomes 7.0.
        float size = (float) ((int) CommonUtils.applyDimensionOffset(8.0f, 0.5f, 1));
        DatePickerView dvVar = this.datePicker;
        if (dvVar != null) {
            // Fields i, j and h take the color, the truncated size and true. setWillNotDraw(false)
            // lets this view group run its own drawing, and invalidate requests a redraw with the
            // new values.
            dvVar.i = color;
            dvVar.j = size;
            dvVar.h = true;
            // -1 is 0xFFFFFFFF, opaque white, used for both selected-item and label text.
            dvVar.setSelectedItemTextColor(-1);
            dvVar.setLabelTextColor(-1);
            dvVar.setWillNotDraw(false);
            dvVar.invalidate();
        }

        // format is initialized to true before this constructor body runs, so this branch is taken
        // on every construction.
        if (this.format) {
            LocalDate now = LocalDate.now();
            int value = Year.now().getValue();
            DatePickerView rangePicker = this.datePicker;
            if (rangePicker != null) {
                // Calls r with the current year and three years later; for year Y the arguments
                // are Y and Y+3.
                rangePicker.a.r(value, value + 3);
            }
            // Selects today, which also fills year, month, day and dateText before any callback is
            // wired.
            setDate(now);
        }
        DatePickerView dvVar2 = this.datePicker;
        if (dvVar2 != null) {
            // Date-selection events go to a TaggedDispatcher holding this dialog and tag 17.
            dvVar2.setOnDateSelectedListener(new TaggedDispatcher(this, (byte) 17));
        }
        TextView textView = (TextView) findViewById(R.id.ivConfirm);
        if (textView != null) {
            // The confirm view gets a ViewClickDispatcher holding this dialog and tag 3; a layout
            // without it simply has no confirm handler.
            textView.setOnClickListener(new ViewClickDispatcher(this, (byte) 3));
        }
    }

    /**
     * Overwrites all four public fields, then pushes year, month and day to the picker in that
     * order.
     */
    public final void setDate(LocalDate localDate) {
        this.year = localDate.getYear();
        this.month = localDate.getMonthValue();
        this.day = localDate.getDayOfMonth();
        // Parts are joined without zero padding, so month 3 and day 7 end in "-3-7".
        this.dateText = this.year + "-" + this.month + "-" + this.day;

        // All three null checks test the same local, so with no picker only the fields and
        // dateText change.
        DatePickerView dvVar = this.datePicker;
        if (dvVar != null) {
            dvVar.setSelectedYear(this.year);
        }
        if (dvVar != null) {
            dvVar.setSelectedMonth(this.month);
        }
        if (dvVar != null) {
            dvVar.setSelectedDay(this.day);
        }
    }
}
