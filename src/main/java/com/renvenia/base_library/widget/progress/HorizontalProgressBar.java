package com.renvenia.base_library.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flat horizontal progress bar, 0 to 100: a track in the secondary colour with the filled part in
 * the primary colour drawn over it. Type 1 gives both rounded ends, type 0 square ends. Callers
 * name the colours either primary/secondary or progress/track; both pairs set the same values.
 */
public class HorizontalProgressBar extends View {
    public static final int TYPE_SQUARE = 0;
    public static final int TYPE_ROUND = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int primaryColor = Color.parseColor("#00376B");
    private int secondaryColor = Color.parseColor("#F4F5F7");
    private int type = TYPE_ROUND;
    private int progress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public int getType() {
        return type;
    }

    /** Values outside 0..100 are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(int color) {
        secondaryColor = color;
        invalidate();
    }

    public int getProgressColor() {
        return primaryColor;
    }

    public void setProgressColor(int color) {
        setPrimaryColor(color);
    }

    public int getTrackColor() {
        return secondaryColor;
    }

    public void setTrackColor(int color) {
        setSecondaryColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a height from the layout the bar is 8dp high.
        int defaultHeight = (int) (8f * getResources().getDisplayMetrics().density + 0.5f);
        int height = resolveSize(defaultHeight, heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = type == TYPE_ROUND ? (bottom - top) / 2f : 0f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(secondaryColor);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress > 0) {
            float fillRight = left + (right - left) * progress / 100f;
            // A rounded fill never gets narrower than its own height, so small values still show
            // a round cap.
            if (type == TYPE_ROUND) {
                fillRight = Math.max(fillRight, left + 2 * radius);
            }
            paint.setColor(primaryColor);
            rect.set(left, top, Math.min(fillRight, right), bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
