package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvenia.tac.R;
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2;

/**
 * View holder for one video page in the viewer (view type 3 of ViewerAdapter): the video and the
 * cover image shown over it, which the enter and exit transitions animate.
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {

    /** The page's views: the FrameLayout root, its ExoVideoView2 and the cover ImageView. */
    public static final class Binding implements ViewBinding {
        public final FrameLayout root;
        public final View videoView;
        public final View imageView;

        public Binding(FrameLayout root, View videoView, View imageView) {
            this.root = root;
            this.videoView = videoView;
            this.imageView = imageView;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public final Binding binding;

    public VideoViewHolder(ViewGroup parent, PageTransformerWrapper pageTransformerWrapper) {
        super(CommonUtils2.inflateView(parent, R.layout.item_imageviewer_video, parent, false));
        ExoVideoView2 videoView = (ExoVideoView2) GeneralUtils.findDescendantView(R.id.videoView, this.itemView);
        if (videoView == null) {
            InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(this.itemView.getResources().getResourceName(R.id.videoView)));
            throw null;
        }
        ImageView imageView = (ImageView) GeneralUtils.findDescendantView(R.id.imageView, this.itemView);
        if (imageView == null) {
            InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(this.itemView.getResources().getResourceName(R.id.imageView)));
            throw null;
        }
        this.binding = new Binding((FrameLayout) this.itemView, videoView, imageView);
        // As in PhotoViewHolder: the customizer from Checks, else a fresh default handler, is told
        // that a holder of kind 3 was created.
        ItemActionListener listener = Checks.itemActionListener;
        if (listener == null) {
            listener = new ImageResourceHandler((byte) 14);
        }
        listener.onItemBound(this, 3);
    }
}
