/*
 * Checks the signed-in student's own schedule screen. An entry for today is added through the
 * app's API, and the home's schedule card opens ScheduleMineActivity. The test expects the entry
 * in the day's list and a dot on today's month cell. After a long press and the dialog's flReport
 * action it expects an empty list, the empty view, and no such entry on the backend.
 */
package com.renvenia.tac

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendar.view.CalendarView
import com.renvenia.tac.StudentSession.click
import com.renvenia.tac.StudentSession.idle
import com.renvenia.tac.StudentSession.texts
import com.renvenia.tac.StudentSession.waitUntil
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.AppApiRepository

/** A6 job 1: the student's calendar from the home's "my schedule" card: dots, the day's entries, long-press delete. */
@RunWith(RobolectricTestRunner::class)
class ScheduleMineTest {
    private lateinit var userId: String

    @Before
    fun setUp() {
        userId = StudentSession.signIn()
    }

    @Test
    fun todaysEntryShowsWithItsDotAndGoesAfterDelete() {
        val today = LocalDate.now().toString()
        // Added before the home opens, so the screen's first load of today already holds it; start
        // and end dates are both today.
        runBlocking { AppApiRepository(0).addSchedule(null, today, today, "", "07:00", "07:45", "Morning vocabulary") }

        val home = StudentSession.openHome()
        click(home, R.id.llMySchedule)
        val screen = StudentSession.next(home, ScheduleMineActivity::class.java)
        val list = screen.window.decorView.findViewById<RecyclerView>(R.id.rvSchedule)
        assertTrue(waitUntil { texts(list).contains("Morning vocabulary") })
        // The row shows the start and end times joined by two dashes.
        assertTrue(texts(list).contains("07:00--07:45"))

        // Today's cell in the month view carries its dot.
        val calendar = screen.window.decorView.findViewById<CalendarView>(R.id.exOneCalendar)
        // Robolectric gives the calendar no real layout pass, so each poll measures it 1080 px
        // wide (height up to 2000) and lays it out, letting its month cells bind and show the dot
        // once the day's schedules arrive.
        assertTrue(waitUntil {
            calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            calendar.layout(0, 0, 1080, calendar.measuredHeight)
            dotShownFor(calendar, LocalDate.now().dayOfMonth.toString())
        })

        list.layoutManager!!.findViewByPosition(0)!!.performLongClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.flReport).performClick()
        idle(500)
        assertTrue(waitUntil { screen.mScheduleAdapter.items.isEmpty() })
        assertEquals(View.VISIBLE, screen.window.decorView.findViewById<View>(R.id.ll_empty).visibility)
        // Reads today's schedules again through the view model, so the delete is checked on the
        // backend as well as in the adapter.
        val left = runBlocking { screen.viewModel.getScheduleDate(today, null) }
        assertFalse(left.toString().contains("Morning vocabulary"))
    }

    /** The dot of the month cell showing that day number (not a faded neighbour-month cell). */
    private fun dotShownFor(v: View, day: String): Boolean {
        // A day cell matches only at full alpha with the wanted number, so on the 5th a faded "5"
        // of a neighbour month is passed over; the dot is looked up from the text's grandparent.
        if (v.id == R.id.exOneDayText) {
            val t = v as android.widget.TextView
            return t.alpha == 1f && t.text == day && (v.parent.parent as View).findViewById<View>(R.id.dot1).visibility == View.VISIBLE
        }
        return v is android.view.ViewGroup && (0 until v.childCount).any { dotShownFor(v.getChildAt(it), day) }
    }
}
