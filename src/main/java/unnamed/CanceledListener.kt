package unnamed

/** Told when a task is cancelled; a marker StudyDataRepository carries. */
interface CanceledListener
