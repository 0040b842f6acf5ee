package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The image viewer's callback: page selection and the drag of a page (start, progress, and the
 * release that closes the viewer).
 */
public interface DialogListenerB {
    void onPageSelected(RecyclerView.ViewHolder holder, int position);

    void onSlideStart(RecyclerView.ViewHolder holder, View view, float slideOffset);

    void onScrollStateChanged(RecyclerView.ViewHolder holder, int state);

    void onSlideProgress(RecyclerView.ViewHolder holder, View view, float slideOffset);

    void onSlideFinished(RecyclerView.ViewHolder holder, View view);
}
