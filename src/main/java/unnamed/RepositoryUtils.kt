package unnamed

/** The repositories' JSON helpers under the name some files use; it is JsonUtils. */
typealias RepositoryUtils = JsonUtils
