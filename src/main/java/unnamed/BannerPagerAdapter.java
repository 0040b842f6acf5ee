/*
 * Each page holder is an ImageView built in code, filling its parent and centre-cropped. Binding
 * maps the looping page position to an item and has Glide load that item's label into the view.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Banner pages that show one picture each, the item's label being the picture's address.
 */
public class BannerPagerAdapter extends BannerAdapter {
    public final Context context;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getDataIndex folds looping page positions back into range; for example, page 7 with 3
        // items shows item 1.
        StringHolder item = items.get(getDataIndex(position));
        // Glide.with(view) ties the load to that view.
        Glide.with(holder.itemView).load(item.label).into((ImageView) holder.itemView);
    }
}
