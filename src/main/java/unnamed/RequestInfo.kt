package unnamed

/**
 * A request of the networking library copy. responseType 4 hands the raw response back, so its
 * body is left open. Only the members called so far.
 */
class RequestInfo {
    @JvmField
    var responseType: Int = 0
}
