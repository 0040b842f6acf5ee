/*
 * Loads the schedules once when the screen is created and shows them as text in one scrolling
 * TextView. On success the entries are sorted and printed line by line; on error the message, or
 * nothing, replaces the text.
 */
package com.renvenia.tac.ui.student.ui.activity

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.AppApiRepository

/**
 * The plan view of my calendar: every schedule entry of this month, one line each (day, start
 * time, text), oldest first.
 */
class SchedulePlanViewActivity : AppCompatActivity() {

    lateinit var planText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        planText = TextView(this).apply { setPadding(32, 32, 32, 32) }
        setContentView(ScrollView(this).apply { addView(planText) })
        lifecycleScope.launch {
            when (val response = AppApiRepository.getSchedules()) {
                is TacResponse.Success -> {
                    // Sorting on date and start_time joined as one string orders by day, then
                    // time. A missing date sorts as empty, before every dated entry.
                    val items = response.data?.schedules.orEmpty().sortedBy { (it.date ?: "") + it.start_time }
                    planText.text = items.joinToString("\n") { "${it.date ?: ""}  ${it.start_time}  ${it.content}" }
                }
                is TacResponse.Error -> planText.text = response.message ?: ""
            }
        }
    }
}
