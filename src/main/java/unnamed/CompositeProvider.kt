package unnamed

import android.widget.CursorAdapter
import android.widget.ListPopupWindow

/**
 * The album picker of the image chooser: the albums' adapter and the popup list that shows them
 * under the anchor (ClickRouter kind 1 opens it, at most six rows high).
 */
class CompositeProvider(
    val adapter: CursorAdapter,
    val popup: ListPopupWindow
)
