// Stand-in for the wheel picker library (com.wiser.pickerview), not served on Maven Central: own
// code written from the app's calls. Hour and minute wheels (a, b); the owner adds them and the
// unit labels (c, d). When f is set, a rounded band of colour g and corner radius h marks the
// selected row behind the wheels.
package com.wiser.pickerview.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wiser.pickerview.IntWheel;

import java.util.Calendar;

public class TimePickerView extends LinearLayout {
    /** Hears the time after a wheel settles on a new value. */
    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }

    public final HourPicker a;
    public final IntWheel b;
    public TextView c;
    public TextView d;
    /** Draw the selected-row band. */
    public boolean f;
    /** Band colour. */
    public int g;
    /** Band corner radius, px. */
    public float h;
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF band = new RectF();
    private OnTimeSelectedListener listener;

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        a = new HourPicker(context);
        b = new IntWheel(context, 0, 59, true);
        b.setCyclic(true);
        a.setSelectedHour(now.get(Calendar.HOUR_OF_DAY));
        b.setValue(now.get(Calendar.MINUTE));
        a.setOnWheelChangeListener((item, position) -> notifyTime());
        b.setOnWheelChangeListener((item, position) -> notifyTime());
    }

    private void notifyTime() {
        if (listener != null) {
            listener.onTimeSelected(getSelectedHour(), getSelectedMinute());
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedHour() {
        return a.getSelectedHour();
    }

    public int getSelectedMinute() {
        return b.getValue();
    }

    public void setSelectedHour(int hour) {
        a.setSelectedHour(hour);
    }

    public void setSelectedMinute(int minute) {
        if (minute >= 0 && minute <= 59) {
            b.setValue(minute);
        }
    }

    public void setNormalItemTextColor(int color) {
        a.setNormalItemTextColor(color);
        b.setNormalItemTextColor(color);
    }

    public void setSelectedItemTextColor(int color) {
        a.setSelectedItemTextColor(color);
        b.setSelectedItemTextColor(color);
    }

    public void setLabelTextColor(int color) {
        for (TextView label : new TextView[]{c, d}) {
            if (label != null) {
                label.setTextColor(color);
            }
        }
    }

    public void setSoundEffect(boolean enabled) {
        a.setSoundEffect(enabled);
        b.setSoundEffect(enabled);
    }

    public void setSoundEffectResource(int rawRes) {
        a.setSoundEffectResource(rawRes);
        b.setSoundEffectResource(rawRes);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (f) {
            float rowHeight = a.itemHeight();
            float top = (getHeight() - rowHeight) / 2f;
            band.set(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + rowHeight);
            bandPaint.setColor(g);
            canvas.drawRoundRect(band, h, h, bandPaint);
        }
        super.dispatchDraw(canvas);
    }
}
