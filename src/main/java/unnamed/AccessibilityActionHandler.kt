package unnamed

/** A handler of view actions (StudyDataRepository's hideKeyboard); a marker. */
interface AccessibilityActionHandler
