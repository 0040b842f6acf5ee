/*
 * Callback that takes a page index and acts on the banner according to a variant byte fixed at
 * construction. Variant 0 selects the data index and then looks up the image view of the banner's
 * current page. Variant 1 only selects the index, and any other variant resumes auto-play at that
 * index. Variant 0 returns the view it finds or null, while the other variants return Unit.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.banner.IGGBanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BannerPageCallback implements Function1 {
    public final byte variant;

    public final IGGBanner banner;

    public BannerPageCallback(IGGBanner banner, byte variant) {
        this.variant = variant;
        this.banner = banner;
    }

    @Override
    public final Object invoke(Object obj) {
        IGGBanner banner = this.banner;
        // The argument must be an Integer: unboxing throws on null, and the cast throws on any
        // other type.
        int intValue = (Integer) obj;
        switch (this.variant) {
            case 0: {
                banner.selectDataIndex(intValue);
                // Find the image view of the page currently shown
                ViewPager2 viewPager = banner.viewPager;
                ImageView imageView = null;
                if (viewPager != null) {
                    // Page views are looked for only when the pager's first child is a
                    // RecyclerView; if it is not, or the pager is null, the result is null.
                    View firstChild = viewPager.getChildAt(0);
                    RecyclerView recyclerView = firstChild instanceof RecyclerView ? (RecyclerView) firstChild : null;
                    if (recyclerView != null) {
                        int currentItem = viewPager.getCurrentItem();
                        int childCount = recyclerView.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = recyclerView.getChildAt(i);
                            // The first attached child bound to the current position ends the
                            // search; if that child is not an ImageView, null is returned rather
                            // than trying the holder lookup below.
                            if (recyclerView.getChildAdapterPosition(child) == currentItem) {
                                if (child instanceof ImageView) {
                                    imageView = (ImageView) child;
                                }
                                return imageView;
                            }
                        }
                        // This second try runs only when no attached child matched the current
                        // position, and asks the RecyclerView for that position's view holder.
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentItem);
                        View itemView = viewHolder != null ? viewHolder.itemView : null;
                        if (itemView instanceof ImageView) {
                            imageView = (ImageView) itemView;
                        }
                        return imageView;
                    }
                }
                return imageView;
            }
            case 1:
                banner.selectDataIndex(intValue);
                return Unit.INSTANCE;
            default:
                banner.resumeAutoPlayAt(intValue);
                return Unit.INSTANCE;
        }
    }
}
