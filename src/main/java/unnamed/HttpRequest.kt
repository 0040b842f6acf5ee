package unnamed

/**
 * One request on the shared client under the name the GET/DELETE/POST builders use; it is ApiCall.
 */
typealias HttpRequest = ApiCall
