/*
 * Forwards page-transform callbacks to the adapter's viewerHost and item-range notices to the
 * adapter itself. Transform calls are dropped while viewerHost is null.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PageTransformerWrapper implements PageTransformerListener {
    public final ViewerAdapter delegate;

    public PageTransformerWrapper(ViewerAdapter viewerAdapter) {
        this.delegate = viewerAdapter;
    }

    @Override
    public void applyPageTransform(RecyclerView.ViewHolder qVar, View view, float f) {
        // view.getClass() throws NullPointerException for a null view before anything is
        // forwarded.
        view.getClass();
        // viewerHost is read again on every call, so setting or clearing it affects the next
        // callback; a non-null host that is not a PageTransformerListener fails this cast with
        // ClassCastException.
        PageTransformerListener pageTransformer = (PageTransformerListener) (Object) this.delegate.viewerHost;
        if (pageTransformer != null) {
            pageTransformer.applyPageTransform(qVar, view, f);
        }
    }

    @Override
    public void applyPageTransformStart(RecyclerView.ViewHolder qVar, View view, float f) {
        view.getClass();
        PageTransformerListener pageTransformer = (PageTransformerListener) (Object) this.delegate.viewerHost;
        if (pageTransformer != null) {
            pageTransformer.applyPageTransformStart(qVar, view, f);
        }
    }

    @Override
    public void clearPageTransform(RecyclerView.ViewHolder qVar, View view) {
        view.getClass();
        PageTransformerListener pageTransformer = (PageTransformerListener) (Object) this.delegate.viewerHost;
        if (pageTransformer != null) {
            pageTransformer.clearPageTransform(qVar, view);
        }
    }

    public void notifyItemsChanged(int i, int i2, Object obj) {
        // All three arguments pass to the adapter's range method unchanged, with no bounds check
        // here.
        this.delegate.notifyItemRangeChanged(i, i2, obj);
    }

    public void notifyItemsInserted(int i, int i2) {
        this.delegate.notifyItemRangeInserted(i, i2);
    }

    public void notifyItemsRemoved(int i, int i2) {
        this.delegate.notifyItemRangeRemoved(i, i2);
    }
}
