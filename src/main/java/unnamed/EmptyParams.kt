package unnamed

/*
 * The empty params and headers maps, under the names the request code passes them by.
 */

object EmptyParams : Map<String, Any?> by emptyMap()

object EmptyMap : Map<String, Any?> by emptyMap()

object EmptyResponse : Map<String, Any?> by emptyMap()

object DefaultRequestConfig : Map<String, Any?> by emptyMap()

object DefaultRequestOptions : Map<String, Any?> by emptyMap()

object DataParser : Map<String, Any?> by emptyMap()

object ResponseConverter : Map<String, Any?> by emptyMap()

class EmptyHeaders private constructor() : Map<String, Any?> by emptyMap() {
    companion object {
        @JvmField
        val INSTANCE = EmptyHeaders()
    }
}

/** One-pair params, value first and key second as the callers pass them. */
object RequestParams {
    @JvmStatic
    fun idMap(value: Any?, key: String): Map<String, Any?> = mapOf(key to value)

    @JvmStatic
    fun idPair(value: Any?, key: String): kotlin.Pair<String, Any?> = key to value
}

object ServiceParams {
    @JvmStatic
    fun of(value: Any?, key: String): Map<String, Any?> = mapOf(key to value)
}

object ParamUtils {
    @JvmStatic
    fun paramMap(value: Any?, key: String): Map<String, Any?> = mapOf(key to value)
}
