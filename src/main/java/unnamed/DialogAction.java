package unnamed;

import android.widget.ImageView;

/**
 * The image viewer's transformer: gives the on-screen image a photo id was opened from, so the
 * viewer can animate from and back to it. Null when that view is not shown.
 */
public interface DialogAction {
    ImageView findById(long id);
}
