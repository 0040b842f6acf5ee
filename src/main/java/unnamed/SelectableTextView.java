/*
 * Switches text color and background between a selected pair and a normal pair when the
 * TextStyleCallback reports a selection change. It also reports the bounds of its text. Enter and
 * leave progress callbacks are ignored. When attached to a window, it forces wrap-content height
 * and vertical centering inside a LinearLayout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class SelectableTextView extends AppCompatTextView implements TextStyleCallback {
    /**
     * The colors default to 0, which is fully transparent, until the setters run.
     */
    public int selectedColor;
    public Drawable selectedBackground;
    public int normalColor;
    public Drawable normalBackground;

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onEnter(float v1) {
    }

    @Override
    public final void onSelected(int v) {
        this.setTextColor(this.selectedColor);
        Drawable selectedBackground = this.selectedBackground;
        // A null background leaves the current background in place, so a deselect with a null
        // normal background keeps the selected one.
        if (selectedBackground != null) {
            this.setBackground(selectedBackground);
        }

        this.invalidate();
    }

    @Override
    public final void onLeave(float v1) {
    }

    @Override
    public final void onDeselected(int progress) {
        this.setTextColor(this.normalColor);
        Drawable normalBackground = this.normalBackground;
        if (normalBackground != null) {
            this.setBackground(normalBackground);
        }

        this.invalidate();
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = this.getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        // Top and bottom are relative to this view and centered in its height: height 100 with
        // font top -30 and bottom 10 gives a 40 px box, with top 30 and bottom 70.
        return (int) (getHeight() / 2f + textHeight / 2f);
    }

    @Override
    public int getContentLeft() {
        Rect bounds = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        // Left and right add getLeft, so they are in the parent's coordinates: left 50, width 200
        // and text width 80 give 110 and 190, and integer halving drops odd pixels.
        return getLeft() + getWidth() / 2 - bounds.width() / 2;
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        return getLeft() + getWidth() / 2 + bounds.width() / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = this.getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2f - textHeight / 2f);
    }

    public int getNormalColor() {
        return this.normalColor;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams params = getLayoutParams();
        // Other layout param types are left unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).gravity = Gravity.CENTER_VERTICAL;
            }

            // Setting the params again makes the changed height and gravity take effect.
            setLayoutParams(lp);
        }

    }

    public void setNormalBackground(Drawable background) {
        this.normalBackground = background;
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    public void setSelectedBackground(Drawable background) {
        this.selectedBackground = background;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }
}
