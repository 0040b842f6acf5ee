package unnamed

/** The app API calls under the name some callers cast to; it is AppApiRepository. */
typealias FlowApi = AppApiRepository
