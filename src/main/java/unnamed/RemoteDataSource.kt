package unnamed

/** Reads from the backend; a marker StudyDataRepository carries. */
interface RemoteDataSource
