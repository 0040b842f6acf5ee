package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives a viewer page's drag: applyPageTransform while it is dragged (fraction of the drag),
 * applyPageTransformStart when it springs back, clearPageTransform when it is released.
 */
public interface PageTransformerListener {
    void applyPageTransform(RecyclerView.ViewHolder viewHolder, View view, float fraction);

    void applyPageTransformStart(RecyclerView.ViewHolder viewHolder, View view, float fraction);

    void clearPageTransform(RecyclerView.ViewHolder viewHolder, View view);
}
