/*
 * Builds an ordered string-to-int map from a Gson element, coercing each value to an int.
 */
package com.renvenia.tac.model.bean.exam

import java.lang.reflect.Type
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Reads a JSON object of question id to correct count; any other shape yields an empty map.
 */
class IsCorrectCountMapDeserializer : JsonDeserializer<Map<String, Int>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Map<String, Int> {
        if (json is JsonArray) return emptyMap()
        if (json !is JsonObject) return emptyMap()
        // LinkedHashMap keeps the keys in their JSON order.
        val result = LinkedHashMap<String, Int>()
        for ((key, value) in json.entrySet()) {
            // Example: {"5":1,"6":"2","7":null,"8":"x"} gives 5→1, 6→2, 7→0, 8→0; a nested object
            // or array value makes asString throw instead.
            val n = when {
                value.isJsonNull -> 0
                value.isJsonPrimitive && value.asJsonPrimitive.isNumber -> value.asInt
                else -> value.asString.toIntOrNull() ?: 0
            }
            result[key] = n
        }
        return result
    }
}
