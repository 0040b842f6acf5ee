package com.renvenia.tac.ui.student.ui.activity

/**
 * One schedule entry of the calendar: its id and type code, the text, its start (the day it
 * falls on, yyyy-MM-dd) and whether that day is the selected one.
 */
data class Schedule(
    val id: Int,
    val code: Int,
    val detail: String,
    val startTime: String,
    val isSelected: Boolean
)
