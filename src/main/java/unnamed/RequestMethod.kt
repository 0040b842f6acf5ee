package unnamed

/**
 * The request verb under the name some repositories use; it is HttpMethod (GET, POST, DELETE).
 */
typealias RequestMethod = HttpMethod
