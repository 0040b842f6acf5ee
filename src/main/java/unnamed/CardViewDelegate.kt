package unnamed

/**
 * What the card corner update in ResultUtilsInternals needs from a card: its background drawable
 * (a RoundedCardDrawable), the CardView itself, and a way to set the padding that keeps the content
 * clear of the shadow.
 */
interface CardViewDelegate {
    val cardDrawable: Any?
    val cardView: Any?
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int)
}
