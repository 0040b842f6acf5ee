// Stand-in for the Matisse media picker (com.enzo.matisse), not served on Maven Central: own code
// written from the app's calls. One square cell of the picker grid: the thumbnail, a check mark
// and, for videos, the length; clicks go to the grid's listener.
package com.enzo.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enzo.matisse.internal.entity.Item;

public class MediaGrid extends FrameLayout {
    /** Hears clicks on a cell's thumbnail or check mark. */
    public interface OnMediaGridClickListener {
        void onThumbnailClick(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder);

        void onCheckViewClick(CheckView checkView, Item item, RecyclerView.ViewHolder holder);
    }

    /** What a cell needs before binding: thumbnail size, placeholder, numbering, its holder. */
    public static class PreBindInfo {
        public final int resize;
        public final Drawable placeholder;
        public final boolean checkViewCountable;
        public final RecyclerView.ViewHolder viewHolder;

        public PreBindInfo(int resize, Drawable placeholder, boolean checkViewCountable, RecyclerView.ViewHolder viewHolder) {
            this.resize = resize;
            this.placeholder = placeholder;
            this.checkViewCountable = checkViewCountable;
            this.viewHolder = viewHolder;
        }
    }

    public final ImageView thumbnail;
    public final CheckView checkView;
    public final TextView videoDuration;
    public PreBindInfo bindInfo;
    public Item media;
    private OnMediaGridClickListener listener;

    public MediaGrid(Context context) {
        this(context, null);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setBackgroundColor(0xFFEEEEEE);
        addView(thumbnail, new LayoutParams(-1, -1));
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        checkView = new CheckView(context);
        checkView.setPadding(pad, pad, pad, pad);
        addView(checkView, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        videoDuration = new TextView(context);
        videoDuration.setTextColor(Color.WHITE);
        videoDuration.setPadding(pad, pad, pad, pad);
        addView(videoDuration, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        thumbnail.setOnClickListener(v -> {
            if (listener != null && media != null) {
                listener.onThumbnailClick(thumbnail, media, bindInfo == null ? null : bindInfo.viewHolder);
            }
        });
        checkView.setOnClickListener(v -> {
            if (listener != null && media != null) {
                listener.onCheckViewClick(checkView, media, bindInfo == null ? null : bindInfo.viewHolder);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: as tall as wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void bindItem(Item item) {
        media = item;
        checkView.setCountable(bindInfo != null && bindInfo.checkViewCountable);
        // Binding shows only the placeholder and no GIF badge in this stub, and the picture
        // appears only after setThumbnail, unlike Matisse, whose cell loads the thumbnail through
        // its image engine while binding.
        thumbnail.setImageDrawable(bindInfo == null ? null : bindInfo.placeholder);
        videoDuration.setVisibility(item.isVideo() ? VISIBLE : GONE);
        videoDuration.setText(DateUtils.formatElapsedTime(item.duration / 1000));
    }

    public void setThumbnail(Bitmap bitmap) {
        thumbnail.setImageBitmap(bitmap);
    }

    public void setCheckedNum(int num) {
        checkView.setCheckedNum(num);
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }

    public void setCheckEnabled(boolean enabled) {
        checkView.setEnabled(enabled);
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        this.listener = listener;
    }
}
