package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The app's JSON parser: Gson with its default settings. ip0, JsonMapper and JsonConverter are
 * the same parser under the names other files use.
 */
open class GsonParser(@JvmField val gson: Gson) {

    constructor() : this(Gson())

    fun <T> fromJson(json: String?, typeOfT: Type): T = gson.fromJson(json, typeOfT)

    fun <T> fromJson(json: String?, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    fun toJson(src: Any?): String = gson.toJson(src)

    companion object {
        /** Parses json into T, for example GsonParser.fromJson<List<PostImg>>(text). */
        inline fun <reified T> fromJson(json: String?): T =
            Gson().fromJson(json, object : com.google.gson.reflect.TypeToken<T>() {}.type)
    }
}
