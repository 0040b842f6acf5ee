/*
 * RecyclerView adapter over a media cursor with two cell kinds: a capture cell (view type 1) and
 * media thumbnails (type 2). Thumbnail clicks reach the optional listener with the holder's
 * adapter position, while check-view clicks stop after null checks. Each media bind gives
 * MediaGrid a PreBindInfo with a cached thumbnail size, the themed placeholder and the spec's
 * countable flag, then binds the row's Item. Capture cells get tinted copies of their compound
 * drawables in the themed capture text color.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.enzo.matisse.internal.entity.Item;
import com.enzo.matisse.internal.ui.widget.CheckView;
import com.enzo.matisse.internal.ui.widget.MediaGrid;

public final class MediaGridAdapter extends CursorAdapterBase implements MediaGrid.OnMediaGridClickListener {
    /**
     * Always the shared default spec; its thumbnailScale and countable values apply to every bind.
     */
    public final SelectionSpec config = SelectionSpec.DEFAULT;
    public final Drawable placeholder;
    public final RecyclerView recyclerView;
    /**
     * May stay null; thumbnail clicks are then dropped.
     */
    public MediaSingleSelectionFragment listener;
    /**
     * 0 means not computed yet, so the size is worked out lazily on bind.
     */
    public int thumbnailSize;

    @Override // MediaGrid.OnMediaGridClickListener
    public final void onCheckViewClick(CheckView view, Item item, RecyclerView.ViewHolder holder) {
        view.getClass();
        item.getClass();
        holder.getClass();
    }

    @Override // MediaGrid.OnMediaGridClickListener
    public final void onThumbnailClick(ImageView imageView, Item item, RecyclerView.ViewHolder holder) {
        imageView.getClass();
        item.getClass();
        holder.getClass();
        MediaSingleSelectionFragment mediaSingleSelectionFragment = this.listener;
        if (mediaSingleSelectionFragment != null) {
            // The first argument is always null; getAdapterPosition can be
            // RecyclerView.NO_POSITION, -1, if the holder was removed before the click.
            mediaSingleSelectionFragment.onItemSelected(null, item, holder.getAdapterPosition());
        }
    }

    @Override // unnamed.CursorAdapterBase
    public final int getItemViewType(Cursor cursor) {
        cursor.getClass();
        // The whole row is converted just to read its id.
        Item itemCursorToItem = AppCommonUtils.cursorToItem(cursor);
        // id -1 marks the capture entry
        return itemCursorToItem.id == -1 ? 1 : 2;
    }

    public MediaGridAdapter(RecyclerView recyclerView) {
        super();
        recyclerView.getClass();
        this.recyclerView = recyclerView;
        TypedArray typedArrayObtainStyledAttributes = recyclerView.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.matisse_item_placeholder});
        typedArrayObtainStyledAttributes.getClass();
        // getDrawable returns null if the theme does not define the attribute, and that null then
        // goes into every PreBindInfo.
        this.placeholder = typedArrayObtainStyledAttributes.getDrawable(0);
        typedArrayObtainStyledAttributes.recycle();
    }

    @Override // unnamed.CursorAdapterBase
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // Any type other than 1 gets a media cell, so an unexpected type still inflates a
        // thumbnail.
        if (i != 1) {
            View view = CommonUtils2.inflateView(viewGroup, R.layout.matisse_media_grid_item, viewGroup, false);
            view.getClass();
            return new MediaViewHolder(view);
        }
        View view2 = CommonUtils2.inflateView(viewGroup, R.layout.matisse_photo_capture_item, viewGroup, false);
        view2.getClass();
        CaptureViewHolder captureViewHolder = new CaptureViewHolder(view2);
        // Capture taps go to a VariantClickListener with variant 1, not to the media listener.
        captureViewHolder.itemView.setOnClickListener(new VariantClickListener((byte) 1));
        return captureViewHolder;
    }

    @Override // unnamed.CursorAdapterBase
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        holder.getClass();
        cursor.getClass();
        // Holders of neither class are left as they are.
        if (!(holder instanceof CaptureViewHolder)) {
            if (holder instanceof MediaViewHolder) {
                Item itemCursorToItem = AppCommonUtils.cursorToItem(cursor);
                MediaGrid mediaGrid = ((MediaViewHolder) holder).mediaGrid;
                Context context = mediaGrid.getContext();
                context.getClass();
                // Computed once from the screen width, not the RecyclerView width. If the layout
                // manager is not a GridLayoutManager, it stays 0 and is retried on the next bind.
                // The span count must be nonzero or the division throws. Example: width 1080,
                // span count 4 and spacing 8 give (1080 - 3 * 8) / 4 = 264, and a thumbnailScale of 0.5 then
                // gives 132.
                if (this.thumbnailSize == 0) {
                    RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                    GridLayoutManager gridLayoutManager = null;
                    if (layoutManager instanceof GridLayoutManager) {
                        gridLayoutManager = (GridLayoutManager) layoutManager;
                    }
                    if (gridLayoutManager != null) {
                        int i = gridLayoutManager.getSpanCount();
                        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.matisse_media_grid_spacing);
                        this.thumbnailSize = (context.getResources().getDisplayMetrics().widthPixels - ((i - 1) * dimensionPixelSize)) / i;
                        // The cast truncates, e.g. 264 * 0.3 = 79.2 becomes 79; if scaling yields
                        // 0, the size is recomputed on every later bind.
                        this.thumbnailSize = (int) (this.thumbnailSize * this.config.thumbnailScale);
                    }
                }
                mediaGrid.bindInfo = new MediaGrid.PreBindInfo(this.thumbnailSize, this.placeholder, this.config.countable, holder);
                mediaGrid.bindItem(itemCursorToItem);
                // Registered on each bind so both click callbacks come back to this adapter.
                mediaGrid.setOnMediaGridClickListener(this);
                return;
            }
            return;
        }
        TextView textView = ((CaptureViewHolder) holder).captureText;
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        compoundDrawables.getClass();
        View view = holder.itemView;
        view.getClass();
        Context context2 = view.getContext();
        context2.getClass();
        TypedArray typedArrayObtainStyledAttributes = context2.getTheme().obtainStyledAttributes(new int[]{R.attr.matisse_capture_textColor});
        typedArrayObtainStyledAttributes.getClass();
        // Defaults to 0, a fully transparent color, if the theme lacks the attribute.
        int color = typedArrayObtainStyledAttributes.getColor(0, 0);
        typedArrayObtainStyledAttributes.recycle();
        int length = compoundDrawables.length;
        // The array holds the left, top, right and bottom slots; empty slots stay null.
        for (int i2 = 0; i2 < length; i2++) {
            Drawable drawable = compoundDrawables[i2];
            if (drawable != null) {
                Drawable.ConstantState constantState = drawable.getConstantState();
                if (constantState != null) {
                    // A mutated copy from the constant state keeps the color filter off other
                    // users of the same drawable.
                    Drawable drawableMutate = constantState.newDrawable().mutate();
                    drawableMutate.getClass();
                    drawableMutate.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    // setCompoundDrawables uses each drawable's own bounds, so the original bounds
                    // are copied over.
                    drawableMutate.setBounds(drawable.getBounds());
                    compoundDrawables[i2] = drawableMutate;
                }
            }
        }
        // Drawables with no constant state are passed back untinted.
        textView.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }
}
