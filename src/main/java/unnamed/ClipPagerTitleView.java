/*
 * A tab title that measures its text plus padding and draws it centred in textColor. It then draws
 * a clipped strip of the same text again in clipColor. clipPercent sets the strip's width and
 * leftToRight sets its edge: onEnter grows it from the left, onLeave shrinks it toward the right,
 * and select or deselect fill or clear it. paint and textBounds are shared by measuring, drawing
 * and the getContent methods. Those methods report the text's box, e.g. for an indicator.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

/**
 * Text tab title drawn in textColor, with a part of it drawn again in clipColor: the part grows
 * over the text as the tab's page scrolls in and covers all of it while the tab is selected.
 */
public final class ClipPagerTitleView extends View implements TextStyleCallback {
    /**
     * Kept non-null (setText maps null to "") because every pass calls text.length().
     */
    public String text = "";
    public int textColor;
    public int clipColor;
    public float clipPercent;
    public boolean leftToRight = true;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textBounds = new Rect();

    public ClipPagerTitleView(Context context) {
        super(context);
        // The default size is 16sp turned into pixels; setTextSize later takes pixels directly.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.getResources().getDisplayMetrics()));
        int padding = UIUtil.dip2px(context, 10.0);
        setPadding(padding, 0, padding, 0);
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
    }

    public final int getTextColor() {
        return textColor;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public final int getClipColor() {
        return clipColor;
    }

    public final void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    public final float getTextSize() {
        return paint.getTextSize();
    }

    /** Size in pixels. */
    public final void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = textBounds.width() + getPaddingLeft() + getPaddingRight();
        // Width follows the actual glyph bounds, but height spans the font's top to bottom, so it
        // does not change with the letters shown.
        int height = (int) (metrics.bottom - metrics.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // textBounds.left is subtracted because the ink can start right of the drawing origin. For
        // example, width 100, bounds width 40 and left 2 give x = 28, so the ink runs from 30 to
        // 70.
        float x = (getWidth() - textBounds.width()) / 2f - textBounds.left;
        // ascent is negative, so this centres the ascent-to-descent span. For example, height 60,
        // ascent -30 and descent 8 give a baseline at 30 + 11 = 41.
        float y = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
        if (clipPercent <= 0f) {
            return;
        }
        // The save and restore pair keeps the clip from reaching later drawing on this canvas.
        canvas.save();
        float textLeft = x + textBounds.left;
        // For example, text 40 px wide at clipPercent 0.25 gives a strip 10 px wide.
        float clipWidth = textBounds.width() * clipPercent;
        if (leftToRight) {
            canvas.clipRect(textLeft, 0f, textLeft + clipWidth, getHeight());
        } else {
            float textRight = textLeft + textBounds.width();
            canvas.clipRect(textRight - clipWidth, 0f, textRight, getHeight());
        }
        paint.setColor(clipColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    @Override
    public void onSelected(int index) {
        clipPercent = 1f;
        invalidate();
    }

    @Override
    public void onDeselected(int index) {
        clipPercent = 0f;
        invalidate();
    }

    @Override
    public void onEnter(float enterPercent) {
        leftToRight = true;
        clipPercent = enterPercent;
        invalidate();
    }

    @Override
    public void onLeave(float leavePercent) {
        leftToRight = false;
        // The strip stays anchored at the right edge. For example, leavePercent 0.3 leaves 0.7 of
        // the text covered.
        clipPercent = 1f - leavePercent;
        invalidate();
    }

    @Override
    public int getContentLeft() {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // This is the centred text span in the parent's coordinates, from the view's centre plus
        // or minus half the text width.
        return getLeft() + getWidth() / 2 - textBounds.width() / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Top and bottom are measured inside the view, half the font height either side of its
        // centre.
        return (int) (getHeight() / 2f - (metrics.bottom - metrics.top) / 2f);
    }

    @Override
    public int getContentRight() {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return getLeft() + getWidth() / 2 + textBounds.width() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) (getHeight() / 2f + (metrics.bottom - metrics.top) / 2f);
    }
}
