package unnamed

/** A callback; a marker StudyDataRepository carries. */
interface Callback
