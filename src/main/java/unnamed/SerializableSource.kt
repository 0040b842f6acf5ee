package unnamed

/** A source whose values can be written out; a marker StudyDataRepository carries. */
interface SerializableSource
