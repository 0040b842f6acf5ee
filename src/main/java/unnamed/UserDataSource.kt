package unnamed

/** User data reads; a marker StudyDataRepository carries. */
interface UserDataSource
