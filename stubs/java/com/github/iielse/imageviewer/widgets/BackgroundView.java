// Stand-in for the image viewer library (com.github.iielse.imageviewer), not served on Maven
// Central: own code written from the app's calls. The viewer's backdrop: a full-size colour that
// fades between two colours while a photo is dragged or the viewer opens and closes.
package com.github.iielse.imageviewer.widgets;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundView extends View {
    /** Colour the viewer starts with: opaque black. */
    public static int d = 0xFF000000;
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private int color = d;

    public BackgroundView(Context context) {
        this(context, null);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(color);
    }

    /** Shows the given colour at once. */
    public void i(int color) {
        this.color = color;
        setBackgroundColor(color);
    }

    /** Shows the colour at fraction (0..1) of the way from start to end. */
    public void j(float fraction, int start, int end) {
        float f = Math.max(0f, Math.min(1f, fraction));
        i((Integer) EVALUATOR.evaluate(f, start, end));
    }

    public int getColor() {
        return color;
    }
}
