package unnamed

/**
 * The diagnostic papers of the exam tab's subject page; rows as in PracticeAdapter.
 */
class DiagnosticAdapter : PracticeAdapter()
