package unnamed

/** A source that can be closed; a marker StudyDataRepository carries. */
interface CloseableSource
