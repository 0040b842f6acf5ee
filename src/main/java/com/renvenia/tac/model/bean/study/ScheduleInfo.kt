/*
 * Holds schedule range, content and frequency, both as a string and as a Boolean map that defaults
 * to empty.
 */
package com.renvenia.tac.model.bean.study

data class ScheduleInfo(
    var start_date: String,
    var end_date: String,
    var start_time: String,
    var end_time: String,
    var content: String,
    var frequencyLocal : Map<String, Boolean> = mutableMapOf(),
    var frequency: String
)
