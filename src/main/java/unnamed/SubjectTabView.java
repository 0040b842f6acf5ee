/*
 * A single-line, centred text tab that recolours itself when selected or deselected and reports
 * the bounds of its text through its getContent methods. setNormalColor applies its colour at
 * once, while setSelectedColor only stores a value that onSelected uses later. On attach, the tab
 * rewrites its own margins so that only the outer side of the first and last tab gets edgeMargin.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One subject tab of a SubjectTabAdapter strip: the text switches between the normal and the
 * selected colour, and the first and last tabs get an outer margin of edgeMargin pixels. kind is
 * the adapter's tabType.
 */
public final class SubjectTabView extends AppCompatTextView implements TextStyleCallback {
    public final int index;
    public final int edgeMargin;
    public final int lastIndex;
    public final byte kind;
    public int normalColor;
    public int selectedColor;

    public SubjectTabView(Context context, int index, int edgeMargin, int lastIndex, byte kind) {
        super(context);
        this.index = index;
        this.edgeMargin = edgeMargin;
        this.lastIndex = lastIndex;
        this.kind = kind;
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public final void setNormalColor(int color) {
        this.normalColor = color;
        setTextColor(color);
    }

    public final void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    @Override
    public final void onSelected(int i) {
        setTextColor(this.selectedColor);
    }

    @Override
    public final void onDeselected(int i) {
        setTextColor(this.normalColor);
    }

    /**
     * Leave and enter fractions are ignored, so the colour switches at select and deselect and
     * never blends between the two.
     */
    @Override
    public final void onLeave(float leavePercent) {
    }

    @Override
    public final void onEnter(float enterPercent) {
    }

    /**
     * The text width is centred on the view's middle in parent coordinates: with left 100, width
     * 80 and text 40, the content spans 120 to 160.
     */
    @Override
    public final int getContentLeft() {
        return getLeft() + (getWidth() / 2) - (textWidth() / 2);
    }

    /**
     * Top and bottom are taken around the vertical centre in the view's own coordinates and do not
     * add getTop. For example, height 60 and a font span of 20 give 20 and 40.
     */
    @Override
    public final int getContentTop() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        return (int) ((getHeight() / 2.0f) - ((fontMetrics.bottom - fontMetrics.top) / 2.0f));
    }

    @Override
    public final int getContentRight() {
        return getLeft() + (getWidth() / 2) + (textWidth() / 2);
    }

    @Override
    public final int getContentBottom() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        return (int) (((fontMetrics.bottom - fontMetrics.top) / 2.0f) + (getHeight() / 2.0f));
    }

    /**
     * Measures the bounds of the whole current text with the view's own paint.
     */
    private int textWidth() {
        Rect rect = new Rect();
        CharSequence text = getText();
        getPaint().getTextBounds(text.toString(), 0, text.length(), rect);
        return rect.width();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Only margin-capable layout params are changed; other kinds are left as they are.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            // Middle tabs are set to 0 margins here, which replaces any margin they had before
            // attach. A lone tab, where index 0 equals lastIndex, gets edgeMargin on both sides.
            params.leftMargin = index == 0 ? edgeMargin : 0;
            params.rightMargin = index == lastIndex ? edgeMargin : 0;
            setLayoutParams(params);
        }
    }
}
