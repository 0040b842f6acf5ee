/*
 * Tab title text view driven through TextStyleCallback. Selection and deselection swap its text
 * color and, when one is set, its background, while onEnter and onLeave change nothing. It also
 * reports the bounds of its drawn text, and on attach it fixes its own margins, height and
 * gravity. The colors are 0 until their setters are called.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class PastPaperTitleView extends AppCompatTextView implements TextStyleCallback {
    public int normalColor;
    public Drawable normalBackground;
    public int selectedColor;
    public Drawable selectedBackground;

    /**
     * Progress hooks are empty, so the look changes only in onSelected and onDeselected.
     */
    @Override // unnamed.TextStyleCallback
    public final void onLeave(float f) {
    }

    @Override // unnamed.TextStyleCallback
    public final void onEnter(float f) {
    }

    public PastPaperTitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // unnamed.TextStyleCallback
    public final void onSelected(int i) {
        String message = LanguageUtils.appendNumber(i, "onSelected index: ");
        Logger3.info("PastPapersTitleView", message);
        setTextColor(this.selectedColor);
        // Skipped when null, so an unset drawable leaves the current background in place.
        if (this.selectedBackground != null) {
            setBackground(this.selectedBackground);
        }
        invalidate();
    }

    @Override // unnamed.TextStyleCallback
    public final void onDeselected(int i) {
        String message = LanguageUtils.appendNumber(i, "onSelected onDeselected: ");
        Logger3.info("PastPapersTitleView", message);
        setTextColor(this.normalColor);
        if (this.normalBackground != null) {
            setBackground(this.normalBackground);
        }
        invalidate();
    }

    /**
     * Centers the font's line height, the metrics bottom minus top, in the view's height: height
     * 60 with line height 20 gives top 20 and bottom 40. These are view-relative, while left and
     * right add getLeft.
     */
    @Override // unnamed.TextStyleCallback
    public int getContentBottom() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        return (int) (((fontMetrics.bottom - fontMetrics.top) / 2.0f) + (getHeight() / 2.0f));
    }

    /**
     * Centers the text's measured bounds width on the view's middle: getLeft 100, width 80 and
     * text width 40 give left 120 and right 160, with integer division truncating.
     */
    @Override // unnamed.TextStyleCallback
    public int getContentLeft() {
        Rect rect = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), rect);
        return (getLeft() + (getWidth() / 2)) - (rect.width() / 2);
    }

    @Override // unnamed.TextStyleCallback
    public int getContentRight() {
        Rect rect = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), rect);
        return (getLeft() + (getWidth() / 2)) + (rect.width() / 2);
    }

    @Override // unnamed.TextStyleCallback
    public int getContentTop() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        return (int) ((getHeight() / 2.0f) - ((fontMetrics.bottom - fontMetrics.top) / 2.0f));
    }

    public final int getNormalColor() {
        return this.normalColor;
    }

    public final int getSelectedColor() {
        return this.selectedColor;
    }

    /**
     * Runs on every attach and overrides any layout margins and height with 10dp side margins and
     * a 24dp height. Params without margins are left unchanged.
     */
    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int horizontalMargin = UIUtil.dip2px(getContext(), 10.0f);
            int height = UIUtil.dip2px(getContext(), 24.0f);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = horizontalMargin;
            marginLayoutParams.rightMargin = horizontalMargin;
            marginLayoutParams.height = height;
            // 16 is Gravity.CENTER_VERTICAL, set only when the params belong to a LinearLayout.
            if (marginLayoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) marginLayoutParams).gravity = 16;
            }
            setLayoutParams(marginLayoutParams);
        }
    }

    public final void setNormalBackground(Drawable drawable) {
        this.normalBackground = drawable;
    }

    public final void setNormalColor(int i) {
        this.normalColor = i;
    }

    public final void setSelectedBackground(Drawable drawable) {
        this.selectedBackground = drawable;
    }

    public final void setSelectedColor(int i) {
        this.selectedColor = i;
    }
}
