package unnamed

/** Content reads; a marker StudyDataRepository carries. */
interface ContentRepository
