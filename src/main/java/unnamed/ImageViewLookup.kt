package unnamed

import android.widget.ImageView

/**
 * Finds the image a viewer page was opened from, through the transformer published in
 * Checks.dialogAction. Null when there is none.
 */
class ImageViewLookup {
    fun findImageView(id: Long): ImageView? = (Checks.dialogAction as DialogAction?)?.findById(id)
}
