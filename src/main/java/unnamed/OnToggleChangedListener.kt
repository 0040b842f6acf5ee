package unnamed

/**
 * Told when an on/off toggle changes.
 */
fun interface OnToggleChangedListener {
    fun onToggle(on: Boolean)
}
