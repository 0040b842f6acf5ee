package unnamed

/**
 * Sizes a discover card's cover once the card has been laid out and its width is known.
 */
class CoverSizeRunnable(
    val holder: FeedViewHolder,
    val imgWidth: Int,
    val imgHeight: Int,
    val kind: Byte,
) : Runnable {

    override fun run() {
        FeedViewHolder.adjustCoverHeight(imgWidth, imgHeight, holder, holder.getCoverWidth())
    }
}
