package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Pages of an IGGBanner. With two or more items it reports many pages that repeat the items in
 * order, so the banner can keep scrolling one way; page p shows item p % size.
 */
public abstract class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Pages reported for two or more items. */
    public static final int LOOP_PAGE_COUNT = 1000;
    public final ArrayList<StringHolder> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        int size = items.size();
        return size <= 1 ? size : LOOP_PAGE_COUNT;
    }

    /** The item a page shows; 0 when there are no items. */
    public final int getDataIndex(int position) {
        int size = items.size();
        if (size == 0) {
            return 0;
        }
        return ((position % size) + size) % size;
    }
}
