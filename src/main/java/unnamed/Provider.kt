package unnamed

/** A value provider; a marker StudyDataRepository carries. */
interface Provider
