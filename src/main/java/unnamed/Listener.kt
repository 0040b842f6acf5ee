package unnamed

/** A listener; a marker StudyDataRepository carries. */
interface Listener
