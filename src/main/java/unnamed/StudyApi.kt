package unnamed

/** The study API that StudyDataRepository implements (its calls are StudyDataRepository's own). */
interface StudyApi
