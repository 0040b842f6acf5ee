package unnamed

/** The user API that StudyDataRepository implements (its calls are StudyDataRepository's own). */
interface UserApi
