package unnamed

import java.lang.reflect.Type

/**
 * The JSON parser under its short name; d is fromJson.
 */
class ip0 : GsonParser() {
    fun <T> d(json: String?, typeOfT: Type): T = fromJson(json, typeOfT)
}
