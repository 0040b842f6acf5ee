package unnamed

/** Handles a response; a marker StudyDataRepository carries. */
interface ResponseHandler
