package unnamed

/** Told when a task completes; a marker StudyDataRepository carries. */
interface CompletionListener
