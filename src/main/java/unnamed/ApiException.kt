package unnamed

/**
 * A response whose envelope code is not 200: code and the server's message. Screens catch it in
 * their flows and show the message.
 */
class ApiException(
    @JvmField var code: Int,
    message: String?,
) : RuntimeException(message) {

    constructor() : this(0, null)

    constructor(cause: Throwable) : this(0, cause.message) {
        initCause(cause)
    }

    /** An HTTP error status of the networking library copy: the response whose body tells why. */
    constructor(response: ResponseWrapper) : this(0, null) {
        this.response = response
    }

    @JvmField
    var response: ResponseWrapper? = null

    /** The body text of an error response, read when its status code is attached. */
    @JvmField
    var errorBody: String? = null

    /** Same as code, under the name some callers use. */
    var errorCode: Int
        get() = code
        set(value) {
            code = value
        }

    var errorMessage: String? = message

    companion object {
        /**
         * Returns body when its envelope code is 200 (or absent); otherwise throws ApiException
         * with the envelope's code and message.
         */
        @JvmStatic
        fun check(body: String): String {
            val json = org.json.JSONObject(body)
            val code = json.optInt("code", 200)
            if (code != 200) {
                throw ApiException(code, json.optString("message"))
            }
            return body
        }
    }
}
