// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. Base of the chart parts that can be switched off.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    /** Enabled flag; the app writes it directly as {@code a}. */
    public boolean a = true;
    public int textColor = Color.DKGRAY;
    /** Text size in dp. */
    public float textSize = 10f;

    public boolean isEnabled() {
        return a;
    }

    public void setEnabled(boolean enabled) {
        a = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float sizeDp) {
        textSize = sizeDp;
    }
}
