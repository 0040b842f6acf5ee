/*
 * A single-line, centred text tab that jumps between two colours on selection and blends them
 * while a page scroll is under way. It also reports the box its text fills, worked out from the
 * view's size and the paint's text metrics, so an indicator can match the text rather than the
 * whole tab.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;

/**
 * Text tab title whose colour moves from the normal to the selected colour as its page scrolls
 * in, and back as it scrolls out.
 */
public class TitleView extends AppCompatTextView implements TextStyleCallback {
    /**
     * Both colours start at 0, which is fully transparent, until their setters are called.
     */
    public int normalColor;
    public int selectedColor;

    public TitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public final int getNormalColor() {
        return normalColor;
    }

    public final void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public final int getSelectedColor() {
        return selectedColor;
    }

    public final void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(float leavePercent) {
        // At 0 the colour is fully selectedColor, at 0.5 an even ARGB mix, and at 1 fully
        // normalColor.
        setTextColor(ColorUtils.blendARGB(selectedColor, normalColor, leavePercent));
    }

    @Override
    public void onEnter(float enterPercent) {
        setTextColor(ColorUtils.blendARGB(normalColor, selectedColor, enterPercent));
    }

    /** The text is centred, so its width is measured and laid around the middle of the view. */
    @Override
    public int getContentLeft() {
        Rect bounds = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        // For example, a tab at left 100 and 200 wide with text 60 wide gives 100 + 100 - 30 =
        // 170. The halves use integer division, so they round down.
        return getLeft() + getWidth() / 2 - bounds.width() / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // The height spans the font metrics from top to bottom, not the text bounds, so it is the
        // same for any text. A view 100 high with a 40 span gives 50 - 20 = 30.
        return (int) (getHeight() / 2f - (metrics.bottom - metrics.top) / 2f);
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        return getLeft() + getWidth() / 2 + bounds.width() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return (int) (getHeight() / 2f + (metrics.bottom - metrics.top) / 2f);
    }
}
