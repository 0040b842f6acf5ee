package unnamed

/** The model that DispatchFunction label 9 wraps into a [WrappedSource]; no member is called on it. */
open class SourceModel
