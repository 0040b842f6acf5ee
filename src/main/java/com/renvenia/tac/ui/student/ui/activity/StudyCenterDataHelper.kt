package com.renvenia.tac.ui.student.ui.activity

import com.kizitonwose.calendar.view.CalendarView
import java.time.YearMonth

/** Calendar upkeep of the monthly study data screen. */
object StudyCenterDataHelper {

    /**
     * Redraws the day cells of month, so their study marks follow the data the screen holds for
     * the month now shown.
     */
    fun updateSelection(calendarView: CalendarView, month: YearMonth) {
        calendarView.notifyMonthChanged(month)
    }
}
