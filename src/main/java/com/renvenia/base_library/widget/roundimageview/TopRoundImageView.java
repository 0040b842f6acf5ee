package com.renvenia.base_library.widget.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with only its two top corners rounded (feed cover images sitting on a card). The
 * radius is in pixels and is set by callers through setBorderRadius.
 */
public class TopRoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float[] radii = new float[8];
    private float borderRadius;

    public TopRoundImageView(Context context) {
        this(context, null);
    }

    public TopRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8dp until a caller sets its own radius.
        borderRadius = 8f * context.getResources().getDisplayMetrics().density;
    }

    public void setBorderRadius(float radiusPx) {
        borderRadius = Math.max(0f, radiusPx);
        invalidate();
    }

    public void setBorderRadius(int radiusPx) {
        setBorderRadius((float) radiusPx);
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (borderRadius <= 0f || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        // Top-left and top-right get the radius; the bottom corners stay square.
        radii[0] = radii[1] = radii[2] = radii[3] = borderRadius;
        radii[4] = radii[5] = radii[6] = radii[7] = 0f;
        bounds.set(0f, 0f, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
