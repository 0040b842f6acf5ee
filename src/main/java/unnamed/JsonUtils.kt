package unnamed

import org.json.JSONObject

/**
 * JSON helpers of the repositories. JsonHelper, RepositoryUtils, ResponseUtils and
 * ResponseDecoder are this object under the names other files use; decryptField, decryptData and
 * getJsonStringValue are one function, as are createConverter, createEmpty, mapperFor and gsonFor.
 */
object JsonUtils {
    @JvmField
    val gson: GsonParser = GsonParser()

    /**
     * Reads the string field key of an envelope whose "encrypted" flag is true and decrypts it
     * (TacAccountManager.decryptString). A missing key throws JSONException.
     */
    @JvmStatic
    fun getJsonStringValue(json: JSONObject, key: String): String {
        return TacAccountManager.decryptString(json.getString(key))
    }

    @JvmStatic
    fun decryptField(json: JSONObject, key: String): String = getJsonStringValue(json, key)

    @JvmStatic
    fun decryptData(json: JSONObject, key: String): String = getJsonStringValue(json, key)

    /**
     * A parser for the given JSON text. The text is only null-checked: every text gets the
     * default parser.
     */
    @JvmStatic
    fun createConverter(json: String): ip0 = ip0()

    @JvmStatic
    fun createEmpty(json: String): ip0 = ip0()

    @JvmStatic
    fun mapperFor(json: String): ip0 = ip0()

    @JvmStatic
    fun gsonFor(json: String): ip0 = ip0()
}

/** JsonUtils.getJsonStringValue with the envelope as receiver. */
fun JSONObject.getJsonStringValue(key: String): String = JsonUtils.getJsonStringValue(this, key)

/** JsonUtils.getJsonStringValue as a plain function. */
@JvmName("jsonStringValue")
fun getJsonStringValue(json: JSONObject, key: String): String = JsonUtils.getJsonStringValue(json, key)

/** JsonUtils.gsonFor as a plain function. */
fun gsonFor(json: String): ip0 = JsonUtils.gsonFor(json)
