package unnamed

/**
 * Index callback of the comment dialog's image preview. Kind 0 runs before an item's view is
 * collected, kind 1 when the preview closes; both bring that image into view in the dialog's list.
 */
class PreviewCallback(
    private val fragment: CommentDialogFragment,
    private val kind: Byte
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        when (kind.toInt()) {
            0 -> fragment.recyclerViewImage.scrollToPosition(index)
            else -> fragment.recyclerViewImage.scrollToPosition(index)
        }
    }
}
