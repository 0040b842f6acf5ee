package unnamed

/** A source of T. newState gives a new state bound to the source; only ValueSource makes one. */
interface RepositoryContract<T> {
    fun newState(): LongMapper? = null
}
