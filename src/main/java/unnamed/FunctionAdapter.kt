package unnamed

import android.widget.ImageView

/**
 * Adapts a function to the viewer's interfaces; [kind] 0 is a [DialogAction] whose function maps
 * a photo id to the image it was opened from.
 */
class FunctionAdapter(@JvmField val function: (Any?) -> Any?, @JvmField val kind: Byte) : DialogAction {
    override fun findById(id: Long): ImageView? = function(id) as? ImageView
}
