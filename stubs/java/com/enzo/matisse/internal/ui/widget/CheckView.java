// Stand-in for the Matisse media picker (com.enzo.matisse), not served on Maven Central: own code
// written from the app's calls. Round selection mark on a grid cell: empty ring, filled with a
// tick, or filled with the selection number when countable.
package com.enzo.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {
    public static final int UNCHECKED = Integer.MIN_VALUE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean countable;
    private boolean checked;
    private int checkedNum = UNCHECKED;
    private int color = Color.parseColor("#00376B");

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
        invalidate();
    }

    /**
     * Accepted even when the view is countable, unlike Matisse, which throws in that case.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return countable ? checkedNum != UNCHECKED : checked;
    }

    /**
     * Neither countable nor the number is checked here, unlike Matisse, which throws when the view
     * is not countable or the number is below one and not UNCHECKED.
     */
    public void setCheckedNum(int num) {
        checkedNum = num;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - 2 * d;
        boolean on = isChecked();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? color : 0x33000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * d);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        if (!on || !isEnabled()) {
            return;
        }
        if (countable) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(r);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(checkedNum), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
        } else {
            tick.reset();
            tick.moveTo(cx - r * 0.45f, cy);
            tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            canvas.drawPath(tick, paint);
        }
    }
}
