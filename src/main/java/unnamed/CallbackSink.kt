package unnamed

/** A receiver of callbacks; a marker StudyDataRepository carries. */
interface CallbackSink
