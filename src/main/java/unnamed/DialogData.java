package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.iielse.imageviewer.widgets.SubsamplingScaleImageView2;
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2;

/**
 * The image viewer's loader: fills a photo page, a large-image page or a video page with the item
 * its holder shows.
 */
public interface DialogData {
    void showImage(ImageView view, ImageViewerPhoto item, RecyclerView.ViewHolder holder);

    void onHandle(SubsamplingScaleImageView2 view, ImageViewerPhoto item, RecyclerView.ViewHolder holder);

    void onVideoClick(ExoVideoView2 view, ImageViewerPhoto item, RecyclerView.ViewHolder holder);
}
