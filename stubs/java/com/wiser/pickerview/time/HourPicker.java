// Stand-in for the wheel picker library (com.wiser.pickerview), not served on Maven Central: own
// code written from the app's calls. Wheel of the hours 00 to 23.
package com.wiser.pickerview.time;

import android.content.Context;

import com.wiser.pickerview.IntWheel;

public class HourPicker extends IntWheel {
    public HourPicker(Context context) {
        super(context, 0, 23, true);
        setCyclic(true);
    }

    public int getSelectedHour() {
        return getValue();
    }

    public void setSelectedHour(int hour) {
        if (hour >= 0 && hour <= 23) {
            setValue(hour);
        }
    }
}
