package unnamed

import okio.BufferedSource

/**
 * A response of the networking library copy (NetworkRequests): the HTTP status code and the body,
 * whose source BaseExecutor.closeSourceQuietly closes. Only the members called so far.
 */
class ResponseWrapper(@JvmField val code: Int, @JvmField val body: Body?) {
    class Body(@JvmField val source: BufferedSource)
}
