/*
 * Inflates the subsampling image layout for a pager page and binds its SubsamplingScaleImageView2
 * into a BindingHolder2. It sets the view's listener to a TypedHolder that links the page
 * transformer wrapper with this holder. Construction ends in an exception when the layout has no
 * view with the subsamplingView id. After setup, the holder is passed to an ItemActionListener
 * with code 2.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.github.iielse.imageviewer.widgets.SubsamplingScaleImageView2;

public final class SubsamplingViewHolder extends RecyclerView.ViewHolder {

    public final BindingHolder2 binding;

    public SubsamplingViewHolder(ViewGroup parent, PageTransformerWrapper pageTransformerWrapper) {
        super(CommonUtils2.inflateView(parent, R.layout.item_imageviewer_subsampling, parent, false));
        SubsamplingScaleImageView2 subsamplingView = (SubsamplingScaleImageView2) GeneralUtils.findDescendantView(R.id.subsamplingView, this.itemView);
        if (subsamplingView == null) {
            InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(this.itemView.getResources().getResourceName(R.id.subsamplingView)));
            // If throwNullPointer ever returns, throw null still raises NullPointerException, so
            // construction never continues without the view.
            throw null;
        }
        FrameLayout root = (FrameLayout) this.itemView;
        // These argument null checks run only after parent has already been used for inflation.
        parent.getClass();
        pageTransformerWrapper.getClass();
        this.binding = new BindingHolder2(root, subsamplingView, (byte) 26);
        subsamplingView.setMinimumScaleType(4);
        subsamplingView.setListener(new TypedHolder(pageTransformerWrapper, this, (byte) 16));
        ItemActionListener listener = Checks.itemActionListener;
        // If Checks.itemActionListener is unset, a new ImageResourceHandler is used. That fallback is
        // not stored, so every holder creates its own.
        if (listener == null) {
            listener = new ImageResourceHandler((byte) 14);
        }
        // Runs last, so the listener sees a holder whose binding and view listener are already
        // set.
        listener.onItemBound(this, 2);
    }
}
