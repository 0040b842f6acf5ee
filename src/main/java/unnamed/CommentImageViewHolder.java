/*
 * Binds a comment image row. It loads the item's URL into the ImageView with a placeholder and
 * attaches a scaling click listener that reports taps through an ItemClickHandler built from the
 * adapter and this holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.post.CommentImg;

public final class CommentImageViewHolder extends BaseViewHolder {
    public final ImageView imageView;

    public CommentImageViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.imageView);
    }

    @Override
    public final void bind(Object obj, RecyclerView.Adapter adapter) {
        // The cast throws ClassCastException if the adapter's item at this position is not a
        // CommentImg.
        loadImage((CommentImg) obj, adapter);
    }

    public final void loadImage(CommentImg commentImg, RecyclerView.Adapter adapter) {
        commentImg.getClass();
        String url = commentImg.getUrl();
        Integer num = R.mipmap.icon_placeholder;
        ImageView imageView = this.imageView;
        imageView.getClass();
        ImageLoadOptions imageLoadOptions = new ImageLoadOptions(num, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null);
        ImageLoader imageLoader = ImageLoaders.getImageLoader(null);
        imageLoader.load(imageView, url, imageLoadOptions);
        // 0.94f is the scale value given to the click helper. The listener is set again on every
        // bind, so it always refers to the current adapter.
        AppCommonUtils.setScaleClickListener(this.imageView, 0.94f, new ItemClickHandler(adapter, this, (byte) 9));
    }
}
