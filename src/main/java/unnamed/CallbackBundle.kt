package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.widgets.PhotoView2

/**
 * Callbacks bundled with what they need; [kind] selects the role.
 * - 10: the image viewer's holder customizer (Checks.itemActionListener): a tap on a photo page
 *   hides the overlay view held in pageRef and sends "dismiss" through viewModel; repository is
 *   the one the overlay binder uses.
 * - 13: a tagged callback (ImageViewerUtils.createTaggedCallback): key, handler and tag; invoke
 *   passes the value to the handler.
 */
class CallbackBundle private constructor(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Byte,
    @JvmField val flag: Boolean,
) : ItemActionListener, (Any?) -> Any? {

    constructor(viewModel: SharedEventViewModel, pageRef: AnimatorHolder, repository: AppApiRepository, kind: Byte) :
        this(viewModel, pageRef, repository, kind, false)

    constructor(key: IntKey, handler: ValueHandler, tag: Any?, kind: Byte, flag: Boolean) :
        this(key as Any?, handler as Any?, tag, kind, flag)

    override fun onAction(i: Int, imageViewerPhoto: ImageViewerPhoto, viewHolder: RecyclerView.ViewHolder) {
        if (kind != 10.toByte()) return
        // A tap on an unzoomed photo hides the overlay and closes the viewer (TaggedFunction 7).
        if (viewHolder is PhotoViewHolder) {
            val photoView = viewHolder.binding.photoView as PhotoView2
            photoView.setOnClickListener {
                TaggedFunction(photoView, first as SharedEventViewModel, second as AnimatorHolder, 7).invoke()
            }
        }
    }

    override fun onItemBound(viewHolder: RecyclerView.ViewHolder, i: Int) {
    }

    override fun invoke(value: Any?): Any? = when (kind) {
        13.toByte() -> (second as ValueHandler).handle(value)
        else -> null
    }
}
