/*
 * Binds a PostImageBean tile in one of two modes fixed by the type byte. Type 0 shows the add icon
 * and ignores the bean's content, while any other type loads the bean's Uri into the image. Both
 * modes put a 0.92 scale-click listener on the whole item, each with a different ItemClickHandler
 * byte.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.post.PostImageBean;

public final class PostImageViewHolder extends BaseViewHolder {
    /**
     * The constructor does not set this field; bind dereferences it, so it must be assigned before
     * the first bind.
     */
    public ImageView imageView;
    public final byte type;

    public PostImageViewHolder(View itemView, byte type) {
        super(itemView, 0);
        this.type = type;
    }

    @Override
    public final void bind(Object obj, androidx.recyclerview.widget.RecyclerView.Adapter owner) {
        switch (this.type) {
            case 0: {
                ((PostImageBean) obj).getClass();
                this.imageView.setImageResource(R.mipmap.icon_post_add2);
                View view = this.itemView;
                view.getClass();
                AppCommonUtils.setScaleClickListener(view, 0.92f, new ItemClickHandler(owner, this, (byte) 11));
                break;
            }
            default: {
                PostImageBean imageBean = (PostImageBean) obj;
                imageBean.getClass();
                Uri url = imageBean.getUri();
                ImageView container = this.imageView;
                container.getClass();
                ImageLoadOptions imageOptions = new ImageLoadOptions(null, null, null, null, false, false, false, false, true, 300, 0, 0, false, null, null);
                BaseImageLoader imageLoader = ImageLoaders.getImageLoader(null);
                imageLoader.load(container, url, imageOptions);
                View view = this.itemView;
                view.getClass();
                AppCommonUtils.setScaleClickListener(view, 0.92f, new ItemClickHandler(owner, this, (byte) 12));
                break;
            }
        }
    }
}
