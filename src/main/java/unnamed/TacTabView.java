/*
 * Bottom-tab cell whose inner container is lifted and scaled up when selected and restored when
 * deselected, with in-between poses driven by a fraction. The lift height maxMargin is recomputed
 * from the view height in onSizeChanged, which then re-applies the pose for the selected flag. The
 * ContentHost callbacks arrive as setContentLeft and setContentTop for select and deselect, and as
 * setRadius and onLeave for the animated fractions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class TacTabView extends FrameLayout implements ContentHost {
    /**
     * The child views are never assigned in this class; they must be set before onSizeChanged or
     * any pose method runs.
     */
    public ViewGroup container;
    public ImageView icon;
    public TextView label;
    public ImageView badge;
    public View indicator;

    /**
     * Resolved color ints, not resource ids; both stay 0, fully transparent, until set.
     */
    public int normalColor;
    public int selectedColor;

    public int maxMargin;
    public boolean selected;

    public TacTabView(Context context) {
        super(context);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer math truncates: a 76-pixel-high tab gives 152 / 5 = 30 pixels of lift.
        maxMargin = h * 2 / 5;
        ArrayList entries = LogTags.entries;
        LogUtils.logInt(maxMargin, "maxMargin = ", "TacTabView");

        // Re-applying the pose picks up the new maxMargin; a tab selected before its first layout
        // was lifted by 0 until now.
        if (selected) {
            applySelected();
        } else {
            resetToNormal();
        }
    }

    /**
     * f runs from 0 (normal pose) to 1 (selected pose): f = 0.25 lifts by a quarter of maxMargin
     * and scales to 1.05. Only position, scale and badge change; the text color is left alone.
     */
    @Override
    public final void setRadius(float f) {
        View container = this.container;
        container.setTranslationY(-(float) maxMargin * f);
        // The badge is shown for every f, including 0.
        badge.setVisibility(View.VISIBLE);
        float scale = 1f + (0.2f * f);
        container.setScaleX(scale);
        container.setScaleY(scale);
    }

    @Override
    public final void setBadgeVisible(boolean enable) {
        // Toggles indicator, not badge; INVISIBLE keeps its space in the layout.
        View indicator = this.indicator;
        if (enable) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getContentLeft() {
        // The four content edges are this view's own bounds in its parent's coordinates.
        return getLeft();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    public final void setContentView(int layoutId) {
        // Inflated with no parent, so the layout root's own XML layout params are dropped and it
        // is made to fill this view instead.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        removeAllViews();
        if (view != null) {
            // -1 is MATCH_PARENT for both width and height.
            addView(view, new LayoutParams(-1, -1));
        }
    }

    public final void setContentView(View view) {
        removeAllViews();
        if (view != null) {
            addView(view, new LayoutParams(-1, -1));
        }
    }

    public final void setNormalColor(int colorRes) {
        // 0 means no resource and keeps the current color; otherwise the label takes the new color
        // at once.
        if (colorRes != 0) {
            normalColor = getContext().getColor(colorRes);
            label.setTextColor(normalColor);
        }
    }

    public final void setSelectedColor(int colorRes) {
        if (colorRes != 0) {
            // Only stored; the label shows it the next time applySelected runs.
            selectedColor = getContext().getColor(colorRes);
        }
    }

    public final void setImageResource(int res) {
        icon.setImageResource(res);
    }

    public final void setText(String text) {
        label.setText(text);
    }

    public final void resetToNormal() {
        label.setTextColor(normalColor);
        View container = this.container;
        container.setTranslationY(0f);
        badge.setVisibility(View.INVISIBLE);
        container.setScaleX(1f);
        container.setScaleY(1f);
    }

    public final void applySelected() {
        // Pose for f = 1: full lift by maxMargin, 1.2 scale and the badge shown.
        label.setTextColor(selectedColor);
        View container = this.container;
        container.setTranslationY(-(float) maxMargin);
        badge.setVisibility(View.VISIBLE);
        container.setScaleX(1.2f);
        container.setScaleY(1.2f);
    }

    @Override
    public final void setContentLeft(int i) {
        // Serves as the select callback: the index is only logged, and the selected flag makes a
        // later size change keep this pose.
        ArrayList entries = LogTags.entries;
        LogUtils.logInt(i, "onSelected index = ", "TacTabView");
        selected = true;
        applySelected();
    }

    @Override
    public final void setContentTop(int i) {
        // Serves as the deselect callback, mirroring setContentLeft.
        ArrayList entries = LogTags.entries;
        LogUtils.logInt(i, "onDeselected index = ", "TacTabView");
        selected = false;
        resetToNormal();
    }

    /**
     * Reverse of setRadius: f=0 is the selected pose and f=1 the normal one. f=0.5 scales to 1.1.
     */
    @Override
    public final void onLeave(float f) {
        View container = this.container;
        container.setTranslationY(-(float) maxMargin * (1f - f));
        // The badge is hidden for every f here, while setRadius shows it for every f.
        badge.setVisibility(View.INVISIBLE);
        float scale = 1.2f - 0.2f * f;
        container.setScaleX(scale);
        container.setScaleY(scale);
    }
}
