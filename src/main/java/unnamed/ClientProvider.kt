package unnamed

/** The holder of the API client under the name some repositories cast to; it is BaseRepository. */
typealias ClientProvider = BaseRepository
