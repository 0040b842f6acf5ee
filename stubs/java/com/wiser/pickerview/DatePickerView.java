// Stand-in for the wheel picker library (com.wiser.pickerview), not served on Maven Central: own
// code written from the app's calls. Year, month and day wheels (a, b, c) side by side; the
// owner adds them and their unit labels (d, e, f) in the order it wants. The day wheel follows
// the month length. When h is set, a rounded band of colour i and corner radius j marks the
// selected row behind the wheels.
package com.wiser.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.YearMonth;
import java.util.Calendar;

public class DatePickerView extends LinearLayout {
    /** Hears the date after any wheel settles on a new value (month 1..12). */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    public final YearWheelView a;
    public final IntWheel b;
    public final IntWheel c;
    public TextView d;
    public TextView e;
    public TextView f;
    /** Draw the selected-row band. */
    public boolean h;
    /** Band colour. */
    public int i;
    /** Band corner radius, px. */
    public float j;
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF band = new RectF();
    private OnDateSelectedListener listener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        a = new YearWheelView(context);
        b = new IntWheel(context, 1, 12, false);
        c = new IntWheel(context, 1, 31, false);
        b.setValue(now.get(Calendar.MONTH) + 1);
        updateDays();
        c.setValue(now.get(Calendar.DAY_OF_MONTH));
        a.setOnWheelChangeListener((item, position) -> {
            updateDays();
            notifyDate();
        });
        b.setOnWheelChangeListener((item, position) -> {
            updateDays();
            notifyDate();
        });
        c.setOnWheelChangeListener((item, position) -> notifyDate());
    }

    private void updateDays() {
        c.setRange(1, YearMonth.of(a.getSelectedYear(), b.getValue()).lengthOfMonth());
    }

    private void notifyDate() {
        if (listener != null) {
            listener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedYear(int year) {
        a.q(year);
        updateDays();
    }

    public void setSelectedMonth(int month) {
        if (month >= 1 && month <= 12) {
            b.setValue(month);
            updateDays();
        }
    }

    public void setSelectedDay(int day) {
        if (day >= 1 && day <= YearMonth.of(getSelectedYear(), getSelectedMonth()).lengthOfMonth()) {
            c.setValue(day);
        }
    }

    public int getSelectedYear() {
        return a.getSelectedYear();
    }

    public int getSelectedMonth() {
        return b.getValue();
    }

    public int getSelectedDay() {
        return c.getValue();
    }

    public void setNormalItemTextColor(int color) {
        a.setNormalItemTextColor(color);
        b.setNormalItemTextColor(color);
        c.setNormalItemTextColor(color);
    }

    public void setSelectedItemTextColor(int color) {
        a.setSelectedItemTextColor(color);
        b.setSelectedItemTextColor(color);
        c.setSelectedItemTextColor(color);
    }

    public void setLabelTextColor(int color) {
        for (TextView label : new TextView[]{d, e, f}) {
            if (label != null) {
                label.setTextColor(color);
            }
        }
    }

    public void setSoundEffect(boolean enabled) {
        a.setSoundEffect(enabled);
        b.setSoundEffect(enabled);
        c.setSoundEffect(enabled);
    }

    public void setSoundEffectResource(int rawRes) {
        a.setSoundEffectResource(rawRes);
        b.setSoundEffectResource(rawRes);
        c.setSoundEffectResource(rawRes);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (h) {
            float rowHeight = a.itemHeight();
            float top = (getHeight() - rowHeight) / 2f;
            band.set(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + rowHeight);
            bandPaint.setColor(i);
            canvas.drawRoundRect(band, j, j, bandPaint);
        }
        super.dispatchDraw(canvas);
    }
}
