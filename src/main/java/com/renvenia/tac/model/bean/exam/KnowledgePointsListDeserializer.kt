/*
 * Builds knowledge-point beans from a Gson array, turning bare strings into beans and passing
 * objects back to the surrounding Gson context.
 */
package com.renvenia.tac.model.bean.exam

import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

/**
 * Accepts a JSON array whose items are non-blank strings or objects; other items are skipped.
 */
class KnowledgePointsListDeserializer : JsonDeserializer<List<ComboTestKnowledgePointBeanV2>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): List<ComboTestKnowledgePointBeanV2> {
        // Any non-array input, including JSON null or an object, yields an empty list rather than
        // an error.
        if (!json.isJsonArray) return emptyList()
        val out = mutableListOf<ComboTestKnowledgePointBeanV2>()
        json.asJsonArray.forEach { el ->
            val item = when {
                el.isJsonNull -> null
                el.isJsonPrimitive && el.asJsonPrimitive.isString -> {
                    val s = el.asString
                    if (s.isBlank()) {
                        null
                    } else {
                        // A bare string supplies both id and name.
                        ComboTestKnowledgePointBeanV2(id = s, topic_name = s)
                    }
                }
                // Going through the context applies Gson's normal binding for
                // ComboTestKnowledgePointBeanV2, including any adapters registered for it.
                el.isJsonObject -> context.deserialize<ComboTestKnowledgePointBeanV2>(
                    el,
                    ComboTestKnowledgePointBeanV2::class.java,
                )
                else -> null
            }
            // Example: ["a", "", null, 3, {...}] yields two beans, one with id and name "a" and
            // one from the object.
            if (item != null) out.add(item)
        }
        return out
    }
}
