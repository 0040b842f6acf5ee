/*
 * Keeps one tick drawable for a seek bar. loadFromAttributes replaces the drawable and wires it to
 * the bar, and draw, called while the bar draws, stamps it along the track. The two methods share
 * only the drawable field, so draw does nothing while that field is null.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.renvenia.tac.R;

/**
 * The tick mark part of appcompat's seek bar helper: reads the tickMark drawable from the
 * AppCompatSeekBar attributes and draws it at every step of the bar.
 */
public final class SeekBarHelper {
    public final SeekBar view;
    public Drawable drawable;

    public SeekBarHelper(SeekBar view) {
        this.view = view;
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = this.view.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        try {
            Drawable tickMark = a.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
            // Clears the old drawable's callback, so it stops asking this view to redraw once it
            // has been replaced.
            if (this.drawable != null) {
                this.drawable.setCallback(null);
            }
            this.drawable = tickMark;
            // The new drawable redraws the bar through its callback, follows the bar's layout
            // direction and, if stateful, starts in the bar's current drawable state.
            if (tickMark != null) {
                tickMark.setCallback(this.view);
                tickMark.setLayoutDirection(this.view.getLayoutDirection());
                if (tickMark.isStateful()) {
                    tickMark.setState(this.view.getDrawableState());
                }
            }
            this.view.invalidate();
        } finally {
            // Recycles the attribute array even if reading it throws.
            a.recycle();
        }
    }

    /**
     * Draws one tick mark per step, from the left padding to the right one, centred vertically.
     */
    public final void draw(Canvas canvas) {
        Drawable tickMark = this.drawable;
        if (tickMark == null) {
            return;
        }
        int count = this.view.getMax();
        // A max of 1 or less draws no ticks at all.
        if (count <= 1) {
            return;
        }
        int w = tickMark.getIntrinsicWidth();
        int h = tickMark.getIntrinsicHeight();
        // A negative intrinsic size falls back to a 2-by-2 box. The bounds are centred on the
        // origin, so each translate puts a tick's centre on a step.
        int halfW = w >= 0 ? w / 2 : 1;
        int halfH = h >= 0 ? h / 2 : 1;
        tickMark.setBounds(-halfW, -halfH, halfW, halfH);
        // For example, a width of 500, padding of 25 on each side and a max of 10 give a spacing
        // of 45. The loop then draws 11 ticks, at x = 25, 70, …, 475.
        float spacing = (this.view.getWidth() - this.view.getPaddingLeft() - this.view.getPaddingRight()) / (float) count;
        int saveCount = canvas.save();
        canvas.translate(this.view.getPaddingLeft(), this.view.getHeight() / 2f);
        for (int i = 0; i <= count; i++) {
            tickMark.draw(canvas);
            canvas.translate(spacing, 0.0f);
        }
        // Undoes every translate, so later drawing on the canvas is unaffected.
        canvas.restoreToCount(saveCount);
    }
}
