package unnamed;

import android.content.Context;

/**
 * Navigator adapter for callers that name their pieces title view and indicator: getTitleView
 * makes the title of one tab, getIndicator the indicator (or null for none).
 */
public abstract class CommonNavigatorAdapter extends ScreenPagerAdapter {

    public abstract TextStyleCallback getTitleView(Context context, int index);

    public abstract IndicatorAdapter getIndicator(Context context);

    @Override
    public final TextStyleCallback createPage(int position, Context context) {
        return getTitleView(context, position);
    }

    @Override
    public final IndicatorAdapter createOverlay(Context context) {
        return getIndicator(context);
    }
}
