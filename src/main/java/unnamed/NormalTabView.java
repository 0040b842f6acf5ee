/*
 * Tab view holding an icon group, a title and a badge, which it shows as selected (icon scaled to
 * 1.1, bold title in the selected color) or normal (scale 1.0, normal typeface and color). The
 * ContentHost callbacks report its bounds, scale the icon by a fraction during a selection change,
 * and switch the selected flag with logging. onSizeChanged reapplies the look that matches the
 * flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class NormalTabView extends FrameLayout implements ContentHost {

    public int selectedColor;
    public int normalColor;
    public ViewGroup iconView;
    public TextView titleView;
    public View badgeView;

    public boolean selected;

    /**
     * resId is a color resource id, and 0 keeps the current color. The normal color is applied to
     * the title at once, while setSelectedColor only stores its color until the tab is selected or
     * resized.
     */
    public void setNormalColor(int resId) {
        if (resId != 0) {
            int colorInt = getContext().getColor(resId);
            normalColor = colorInt;
            titleView.setTextColor(colorInt);
        }
    }

    public void setSelectedColor(int resId) {
        if (resId != 0) {
            int colorInt = getContext().getColor(resId);
            selectedColor = colorInt;
        }
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setContentView(int resId) {
        // Inflating with a null parent drops the layout root's own params, so match-parent params
        // are supplied when the child is added.
        View child = LayoutInflater.from(getContext()).inflate(resId, null);
        // Every existing child is removed first; iconView, titleView and badgeView keep pointing
        // at the views they were assigned.
        removeAllViews();
        if (child != null) {
            addView(child, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    public void setContentView(View child) {
        removeAllViews();
        if (child != null) {
            addView(child, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    public NormalTabView(Context context) {
        super(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        final TextView tv = titleView;
        super.onSizeChanged(w, h, oldw, oldh);
        // Reapplies the look for the current selected flag after a resize, the same values the
        // selection callbacks set.
        if (selected) {
            final ViewGroup ic = iconView;
            ic.setScaleX(1.1f);
            ic.setScaleY(1.1f);
            tv.setTextColor(selectedColor);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            final ViewGroup ic = iconView;
            ic.setScaleX(1.0f);
            ic.setScaleY(1.0f);
            tv.setTextColor(normalColor);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    // ── ContentHost ──

    @Override
    public int getContentLeft() {
        // Bounds are the view's own position inside its parent.
        return getLeft();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    @Override
    public void setRadius(float selectFraction) {
        // Icon scale grows from 1.0 at fraction 0 to 1.1 at fraction 1; for example, 0.5 gives
        // 1.05.
        float scale = 1.0f + selectFraction * 0.1f;
        iconView.setScaleX(scale);
        iconView.setScaleY(scale);
    }

    @Override
    public void onLeave(float leaveFraction) {
        // Mirror of setRadius: fraction 0 keeps 1.1 and fraction 1 returns to 1.0; for example,
        // 0.3 gives 1.07.
        float scale = 1.1f - leaveFraction * 0.1f;
        iconView.setScaleX(scale);
        iconView.setScaleY(scale);
    }

    @Override
    public void setContentLeft(int index) {
        // Acts as the selection callback, as its log text shows: it sets the flag and applies the
        // selected scale, color and bold typeface.
        ArrayList tags = LogTags.tags;
        LogUtils.logValue(index, "onSelected index = ", "NormalTabView");
        selected = true;
        iconView.setScaleX(1.1f);
        iconView.setScaleY(1.1f);
        titleView.setTextColor(selectedColor);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void setContentTop(int index) {
        // Acts as the deselection callback, restoring scale 1.0, the normal color and the normal
        // typeface.
        ArrayList tags = LogTags.tags;
        LogUtils.logValue(index, "onDeselected index = ", "NormalTabView");
        selected = false;
        iconView.setScaleX(1.0f);
        iconView.setScaleY(1.0f);
        titleView.setTextColor(normalColor);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void setBadgeVisible(boolean visible) {
        if (visible) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's layout space, so hiding it does not shift the tab's
            // contents.
            badgeView.setVisibility(View.INVISIBLE);
        }
    }
}
