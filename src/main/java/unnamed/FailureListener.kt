package unnamed

/** Told when a task fails with an exception. */
interface FailureListener {
    fun onFailure(e: Exception)
}
