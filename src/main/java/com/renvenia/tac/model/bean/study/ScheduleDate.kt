/*
 * Plain data holder for one schedule entry plus its record metadata.
 */
package com.renvenia.tac.model.bean.study

/**
 * Every field is a var; only frequencyLocal has a default, an empty map.
 */
data class ScheduleDate(
    var start_date: String,
    var end_date: String,
    var start_time: String,
    var end_time: String,
    var content: String,
    var frequencyLocal : Map<String, Boolean> = mutableMapOf(),

    var id: String,
    var op_id: String,
    var date: String,
    var status: Int,
    var created_time: Long,
    var nickname: String,
    var ent_name: String,
    var created_at: String,
    var role: String,
)
