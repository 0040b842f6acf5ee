/*
 * Base for a pager page source: subclasses supply the count and build pages, while each page
 * defaults to full width and no overlay is made unless overridden.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;

/**
 * Base adapter that creates a page for each position.
 */
public abstract class ScreenPagerAdapter {

    public abstract int getCount();

    public abstract TextStyleCallback createPage(int position, Context context);

    public float getPageWidth(Context context, int position) {
        return 1f;
    }

    public IndicatorAdapter createOverlay(Context context) {
        return null;
    }

    public final DataSetObservable dataSetObservable = new DataSetObservable();
}
