package unnamed

/**
 * Told by ExamFilterOverlayView what the user picked: the system, the edition ("" when the system
 * has none) and the subject's module name ("" when there is none).
 */
fun interface ExamFilterSelectionListener {
    fun onSelectionChanged(system: String, edition: String, subjectName: String)
}
