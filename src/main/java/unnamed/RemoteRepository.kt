package unnamed

/** The app API calls under the name some callers use; it is AppApiRepository. */
typealias RemoteRepository = AppApiRepository
