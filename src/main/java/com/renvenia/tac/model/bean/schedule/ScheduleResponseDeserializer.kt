/*
 * Builds a ScheduleResponse from JSON mapping date keys to ScheduleData values.
 */
package com.renvenia.tac.model.bean.schedule

import com.google.gson.reflect.TypeToken
import unnamed.CommonUtils2

class ScheduleResponseDeserializer {
    companion object {
        fun fromJson(jsonString: String): ScheduleResponse {
            // The anonymous TypeToken subclass keeps the generic Map type, which erasure would
            // otherwise drop.
            val mapType = object : TypeToken<Map<String, ScheduleData>>() {}.type
            val map: Map<String, ScheduleData> =
                CommonUtils2.createEmpty(jsonString)
                    .fromJson(jsonString, mapType)

            return ScheduleResponse(map)
        }
    }
}
