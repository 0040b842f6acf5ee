package unnamed

/** Study data reads; a marker StudyDataRepository carries. */
interface StudyDataSource
