package unnamed

/** The shared empty list returned where there is no list yet. */
object EmptyListHolder {
    @JvmField
    val EMPTY: List<Any?> = emptyList()
}
