package unnamed

/** Marker values: [NONE] is the value of a LiveData that has never been set. */
object Sentinels {
    @JvmField
    val NONE = Any()
}
