/*
 * Adapts a date span to a horizontally paged list of whole weeks for a week calendar view. The
 * constructor widens the span to full Sunday-to-Saturday weeks and counts them. A lazy list
 * supplies the week at each adapter position. Binding fills each holder's day container, either
 * fully or one day per payload. Scroll changes are reported through the calendar's week scroll
 * listener once the first visible week changes and no item animation is running.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendar.core.Week
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.data.DataStore
import com.kizitonwose.calendar.view.ViewContainer
import com.kizitonwose.calendar.view.WeekCalendarView
import com.kizitonwose.calendar.view.WeekHeaderFooterBinder
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Objects

class WeekCalendarAdapter(
    val calendarView: WeekCalendarView,
    val startDate: LocalDate,
    val endDate: LocalDate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Last week reported to the scroll listener; compared in dispatchWeekScroll so the listener
     * fires only on a change.
     */
    var visibleWeek: WeekRange? = null

    val dateRange: WeekDateRange
    val weekCount: Int

    init {
        val firstDayOfWeek = DayOfWeek.SUNDAY
        // Steps back to the Sunday on or before startDate: Sunday's value is 7, so a Wednesday (3)
        // gives (3 - 7 + 7) % 7 = 3 days back, and a Sunday gives 0.
        val firstWeekStart = startDate.minusDays((startDate.dayOfWeek.value - firstDayOfWeek.value + 7).rem(7).toLong())
        // Whole weeks from that Sunday to endDate land on the Sunday of endDate's week, and six
        // more days give its Saturday. For an endDate ten days after the first Sunday: 1 week,
        // then Saturday, 13 days in.
        val lastWeekEnd = firstWeekStart.plusWeeks(ChronoUnit.WEEKS.between(firstWeekStart, endDate).toInt().toLong()).plusDays(6)
        dateRange = WeekDateRange(firstWeekStart, Objects.requireNonNull(lastWeekEnd))
        // The last week ends six days after a week start, so the whole-week count between the two
        // ends is one less than the number of weeks, hence the +1.
        weekCount = ChronoUnit.WEEKS.between(firstWeekStart, lastWeekEnd).toInt() + 1
    }

    // Each week is built on first use from its offset after the first week (ActionDispatcher2's
    // last branch) and kept.
    val weeks = DataStore<Any?>(
        create = ActionDispatcher2(
            this,
            26
        )
    )

    init {
        // Stable ids come from getItemId, which ties each id to the week's first date rather than
        // to its position.
        setHasStableIds(true)
    }

    fun dispatchWeekScroll() {
        val calendar = calendarView
        // Acts only while this adapter is attached to the calendar, so a replaced adapter reports
        // nothing.
        if (calendar.adapter == this) {
            if (calendar.isAnimating) {
                // The calendar is still animating, postpone scroll callback to after animation.
                calendar.itemAnimator?.isRunning(
                    RecyclerView.ItemAnimator.ItemAnimatorFinishedListener { dispatchWeekScroll() }
                )
            } else {
                // The first visible position can be NO_POSITION while nothing is laid out, and
                // then nothing is reported.
                val firstVisibleWeekPosition = (calendar.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (firstVisibleWeekPosition != RecyclerView.NO_POSITION) {
                    val firstDay = weeks[firstVisibleWeekPosition] as WeekRange
                    if (firstDay != visibleWeek) {
                        visibleWeek = firstDay
                        calendar.weekScrollListener?.invoke(Week(firstDay.days))
                    }
                }
            }
        }
    }

    override fun getItemCount() = weekCount

    override fun getItemId(position: Int): Long {
        val week = weeks[position] as WeekRange
        // Get week start date as number.
        return ((week.days.first() as WeekDay).date.hashCode()).toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val calendar = calendarView
        // Posted to the view's queue so it runs after the current attach and layout pass, not
        // during it.
        calendar.post(
            Runnable { dispatchWeekScroll() }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as WeekViewHolder2
        // With no payloads the two-argument overload does a full bind. Each payload is a single
        // WeekDay, so only that day is rebound.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads)
        } else {
            payloads.forEach {
                val day = it as WeekDay
                viewHolder.dayContainer.bindMatchingDay(day)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // dayBinder must be set before holders are created, because the non-null assertion throws
        // otherwise.
        val table = calendarView.run {
            ViewUtils.createLayoutTable(
                weekMargins,
                daySize,
                context,
                dayViewResource,
                weekHeaderResource,
                weekFooterResource,
                1,
                weekViewClass,
                dayBinder!!
            )
        }
        // A null table means an unknown day size, which createLayoutTable has already reported.
        val view = table!!.itemView
        val headerContainer = table.headerView
        val footerContainer = table.footerView

        // Each item is one week row, so only the table's first week holder is used.
        val weekViewHolder = table.weekHolders.first()
        calendarView.weekHeaderBinder
        calendarView.weekFooterBinder

        return WeekViewHolder2(
            view,
            headerContainer,
            footerContainer,
            weekViewHolder
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WeekViewHolder2
        val day = weeks[position] as WeekRange

        // Header and footer views are bound by the calendar's binders, which must be set when the
        // views are (the cast throws otherwise); each binder creates its container once per holder.
        viewHolder.headerView?.let { view ->
            @Suppress("UNCHECKED_CAST")
            val binder = calendarView.weekHeaderBinder as WeekHeaderFooterBinder<ViewContainer>
            val container = viewHolder.headerContainer ?: binder.create(view).also { viewHolder.headerContainer = it }
            binder.bind(container, Week(day.days))
        }
        viewHolder.dayContainer.bindDays(day.days)
        viewHolder.footerView?.let { view ->
            @Suppress("UNCHECKED_CAST")
            val binder = calendarView.weekFooterBinder as WeekHeaderFooterBinder<ViewContainer>
            val container = viewHolder.footerContainer ?: binder.create(view).also { viewHolder.footerContainer = it }
            binder.bind(container, Week(day.days))
        }
    }
}
