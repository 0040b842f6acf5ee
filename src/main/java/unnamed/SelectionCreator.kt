package unnamed

import android.app.Activity
import android.content.Intent
import com.enzo.matisse.internal.ui.activity.MatisseActivity

/**
 * Builds one picker request: spec holds the options, openMatisse starts the picker screen
 * through the given launcher; the picked content Uris come back under "extra_result_selection".
 */
class SelectionCreator(mimeTypes: Set<MediaMimeType>) {

    @JvmField
    val spec: SelectionSpec = SelectionSpec()

    init {
        spec.mimeTypes = mimeTypes
        spec.onlyShowImages = MimeTypes.ofImages().containsAll(mimeTypes)
        spec.themeId = SelectionSpec.DEFAULT.themeId
        spec.orientation = SelectionSpec.DEFAULT.orientation
        spec.maxSelectable = 1
        spec.spanCount = 3
        spec.thumbnailScale = SelectionSpec.DEFAULT.thumbnailScale
        spec.imageEngine = SelectionSpec.DEFAULT.imageEngine
        spec.showPreview = true
    }

    /** At most maxSelectable items may be picked; below 1 throws. */
    fun setMaxSelectable(maxSelectable: Int): SelectionCreator {
        require(maxSelectable >= 1) { "maxSelectable must be greater than or equal to one" }
        spec.maxSelectable = maxSelectable
        return this
    }

    /** The grid shows four columns. */
    fun setSpanCount(): SelectionCreator {
        spec.spanCount = 4
        return this
    }

    /** Thumbnails are decoded at 85% of the cell size. */
    fun setScaleFactor(): SelectionCreator {
        spec.thumbnailScale = 0.85f
        return this
    }

    /** Starts the picker screen with the spec's options through launcher. */
    @Suppress("UNCHECKED_CAST")
    fun openMatisse(activity: Activity, launcher: ResultLauncher<*>) {
        val intent = Intent(activity, MatisseActivity::class.java)
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, spec.maxSelectable)
        intent.putExtra(MatisseActivity.EXTRA_SPAN_COUNT, spec.spanCount)
        intent.putExtra(MatisseActivity.EXTRA_SHOW_VIDEO, !spec.onlyShowImages)
        intent.putExtra(MatisseActivity.EXTRA_COUNTABLE, spec.countable)
        (launcher as ResultLauncher<Any>).launch(intent)
    }
}
