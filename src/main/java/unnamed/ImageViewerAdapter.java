package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers of the image viewer's page transitions (ViewerAdapter's enter setup and TaggedFunction
 * kind 8, the exit).
 */
public final class ImageViewerAdapter {

    private ImageViewerAdapter() {
    }

    /**
     * Writes the screen position of view into location; a null view leaves it unchanged (0, 0 for
     * a fresh array), so the page then starts at the top left.
     */
    public static void getLocation(View view, int[] location) {
        if (view != null) {
            view.getLocationOnScreen(location);
        }
    }

    /**
     * Exit without an image to return to: the page fades out while the transition zooms it.
     * With a source view the page shrinks onto it and stays opaque.
     */
    public static void updateStartView(RecyclerView.ViewHolder holder, View startView) {
        if (startView == null) {
            holder.itemView.animate().setDuration(250L).alpha(0.0f).start();
        }
    }
}
