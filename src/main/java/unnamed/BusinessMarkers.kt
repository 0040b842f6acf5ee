package unnamed

/**
 * Error texts the request code reports instead of a server message; screens show their own
 * localized text for these.
 */
object BusinessMarkers {
    const val MSG_SERVER_EXCEPTION = "server_exception"
    const val MSG_UNKNOWN_EXCEPTION = "unknown_exception"
    const val CONNECTION_TIMEOUT = "connection_timeout"
}
