package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvenia.tac.R;
import com.github.iielse.imageviewer.widgets.PhotoView2;

/**
 * View holder for one zoomable photo page in the viewer (view type 1 of ViewerAdapter).
 */
public final class PhotoViewHolder extends RecyclerView.ViewHolder {

    /** The page's views: the FrameLayout root and its PhotoView2. */
    public static final class Binding implements ViewBinding {
        public final FrameLayout root;
        public final View photoView;

        public Binding(FrameLayout root, View photoView) {
            this.root = root;
            this.photoView = photoView;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public final Binding binding;

    public PhotoViewHolder(ViewGroup parent, PageTransformerWrapper pageTransformerWrapper) {
        super(CommonUtils2.inflateView(parent, R.layout.item_imageviewer_photo, parent, false));
        PhotoView2 photoView = (PhotoView2) GeneralUtils.findDescendantView(R.id.photoView, this.itemView);
        if (photoView == null) {
            InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(this.itemView.getResources().getResourceName(R.id.photoView)));
            throw null;
        }
        this.binding = new Binding((FrameLayout) this.itemView, photoView);
        // As in SubsamplingViewHolder: the customizer from Checks, else a fresh default handler,
        // is told that a holder of kind 1 was created.
        ItemActionListener listener = Checks.itemActionListener;
        if (listener == null) {
            listener = new ImageResourceHandler((byte) 14);
        }
        listener.onItemBound(this, 1);
    }
}
