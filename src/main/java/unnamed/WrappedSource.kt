package unnamed

/** Holds one [SourceModel]; DispatchFunction label 9 makes it. */
class WrappedSource(@JvmField val source: SourceModel)
