package unnamed

/** A readable source; a marker StudyDataRepository and ImageResourceHandler carry. */
interface ReadableSource
