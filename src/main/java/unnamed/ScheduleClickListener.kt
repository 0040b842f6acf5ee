package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.R
import com.renvenia.tac.ui.student.ui.activity.ScheduleAddActivity
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalTime

/**
 * Clicks of ScheduleAddActivity; kind names the view. 0 and 5: start and end date, 6 and 7: start
 * and end time, 8 to 11 and 1 to 3: the weekdays Monday to Sunday (on or off), 4: submit.
 */
class ScheduleClickListener(
    private val activity: ScheduleAddActivity,
    private val kind: Byte,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val binding = activity.binding as ActivityScheduleAddBinding
        val info = activity.scheduleInfo
        when (kind.toInt()) {
            0 -> activity.showDatePicker(R.string.schedule_start_date, info.start_date) { date: String ->
                info.start_date = date
                binding.tvStartDate.text = date
            }
            5 -> activity.showDatePicker(R.string.schedule_end_date, info.end_date) { date: String ->
                info.end_date = date
                binding.tvEndDate.text = date
            }
            6 -> activity.showTimePicker(R.string.schedule_start_time, info.start_time) { time: String ->
                info.start_time = time
                binding.tvStartTime.text = time
            }
            7 -> activity.showTimePicker(R.string.schedule_end_time, info.end_time) { time: String ->
                info.end_time = time
                binding.tvEndTime.text = time
            }
            4 -> submit(binding)
            else -> toggleWeekday(v as TextView)
        }
    }

    /** Weekday keys "1" (Monday) to "7" (Sunday), as the server's frequency list has them. */
    private fun toggleWeekday(view: TextView) {
        val day = when (kind.toInt()) {
            8 -> "1"
            9 -> "2"
            10 -> "3"
            11 -> "4"
            1 -> "5"
            2 -> "6"
            else -> "7"
        }
        @Suppress("UNCHECKED_CAST")
        val days = activity.scheduleInfo.frequencyLocal as MutableMap<String, Boolean>
        val on = days[day] != true
        days[day] = on
        view.isSelected = on
        view.setBackgroundResource(if (on) R.drawable.shape_rectangle_00376b_bg_12dp else 0)
        view.setTextColor(if (on) Color.WHITE else activity.getColor(R.color.color_00376b))
    }

    /**
     * Refuses missing dates or times, empty content, an end date before the start date and an end
     * time not after the start time; otherwise adds the entry (every day when no weekday is on)
     * and closes the form with RESULT_OK.
     */
    private fun submit(binding: ActivityScheduleAddBinding) {
        val info = activity.scheduleInfo
        info.content = binding.etContent.text.toString().trim()
        if (info.start_date.isEmpty() || info.end_date.isEmpty() || info.start_time.isEmpty() || info.end_time.isEmpty()) {
            ToastUtils.show(0, activity.getString(R.string.schedule_fill_dates_times))
            return
        }
        if (info.content.isEmpty()) {
            ToastUtils.show(0, activity.getString(R.string.schedule_content_empty))
            return
        }
        val endBeforeStart = runCatching {
            LocalDate.parse(info.end_date).isBefore(LocalDate.parse(info.start_date)) ||
                !LocalTime.parse(info.end_time).isAfter(LocalTime.parse(info.start_time))
        }.getOrDefault(true)
        if (endBeforeStart) {
            ToastUtils.show(0, activity.getString(R.string.schedule_end_before_start))
            return
        }
        info.frequency = info.frequencyLocal.filterValues { it }.keys.joinToString(",")
        activity.showLoading()
        activity.lifecycleScope.launch {
            val result = activity.viewModel.addSchedule(info, activity.userId)
            activity.hideLoading()
            result.onSuccess {
                ToastUtils.show(0, activity.getString(R.string.schedule_add_success))
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }.onFailure { ToastUtils.show(0, it.message) }
        }
    }
}
