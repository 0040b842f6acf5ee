package unnamed

/** A library callback interface StudyDataRepository carries; none of its members is called in the app. */
interface ij1
