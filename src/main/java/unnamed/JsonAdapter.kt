package unnamed

/**
 * The type adapter of a bean field, under the name some beans import; it is Gson's JsonAdapter.
 */
typealias JsonAdapter = com.google.gson.annotations.JsonAdapter
