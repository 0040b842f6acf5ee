package unnamed;

import android.content.Context;

/**
 * Text tab title that, besides blending its colour, grows to full size as its page scrolls in
 * and shrinks to minScale as it scrolls out.
 */
public final class ScaleTransitionPagerTitleView extends TitleView {
    public float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public final float getMinScale() {
        return minScale;
    }

    public final void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    private void applyScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onSelected(int index) {
        super.onSelected(index);
        applyScale(1f);
    }

    @Override
    public void onDeselected(int index) {
        super.onDeselected(index);
        applyScale(minScale);
    }

    @Override
    public void onEnter(float enterPercent) {
        super.onEnter(enterPercent);
        applyScale(minScale + (1f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(float leavePercent) {
        super.onLeave(leavePercent);
        applyScale(1f + (minScale - 1f) * leavePercent);
    }
}
