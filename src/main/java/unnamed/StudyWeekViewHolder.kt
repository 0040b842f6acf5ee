/*
 * Binds one calendar week-day cell. The binding is built by looking up each required child view,
 * and bind marks today, writes the short day name and picks a shape from the day's study record
 * and its list neighbours. The shape helpers set the tick and the four oval images in fixed
 * combinations, and a tap reports the bound day's year and month through onDayClick.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.StudyRecord
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.view.ViewContainer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * 单个日期格子的 ViewHolder
 */
class StudyWeekViewHolder(
    itemView: View,
    val context: Context,
    val onDayClick: (Int, Int) -> Unit
) : ViewContainer(itemView) {

    /**
     * Children are looked up in a fixed order, and missingId is advanced before each lookup, so
     * the exception names the first child that is absent.
     */
    val binding: StudyWeekBinding = run {
        var missingId = R.id.exSevenDayText
        val exSevenDayText = ViewFinder.findChildViewById(R.id.exSevenDayText, itemView) as TextView?
        if (exSevenDayText != null) {
            missingId = R.id.ivOval
            val ivOval = ViewFinder.findChildViewById(R.id.ivOval, itemView) as ImageView?
            if (ivOval != null) {
                missingId = R.id.ivOvalLeft
                val ivOvalLeft = ViewFinder.findChildViewById(R.id.ivOvalLeft, itemView) as ImageView?
                if (ivOvalLeft != null) {
                    missingId = R.id.ivOvalMiddle
                    val ivOvalMiddle = ViewFinder.findChildViewById(R.id.ivOvalMiddle, itemView) as ImageView?
                    if (ivOvalMiddle != null) {
                        missingId = R.id.ivOvalRight
                        val ivOvalRight = ViewFinder.findChildViewById(R.id.ivOvalRight, itemView) as ImageView?
                        if (ivOvalRight != null) {
                            missingId = R.id.ivTick
                            val ivTick = ViewFinder.findChildViewById(R.id.ivTick, itemView) as ImageView?
                            if (ivTick != null) {
                                missingId = R.id.ivToday
                                val ivToday = ViewFinder.findChildViewById(R.id.ivToday, itemView) as ImageView?
                                if (ivToday != null) {
                                    // The root view must be a RelativeLayout, or this cast throws.
                                    return@run StudyWeekBinding(
                                        itemView as RelativeLayout,
                                        exSevenDayText,
                                        ivOval,
                                        ivOvalLeft,
                                        ivOvalMiddle,
                                        ivOvalRight,
                                        ivTick,
                                        ivToday,
                                        1.toByte()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // 缺少必需的子视图
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    /**
     * Null until the first bind, so taps before then do nothing.
     */
    var currentDay: WeekDay? = null

    init {
        // A day passes its year and month.
        itemView.setOnClickListener { currentDay?.let { onDayClick(it.date.year, it.date.monthValue) } }
    }

    /**
     * 绑定数据到视图
     */
    fun bind(day: WeekDay, studyRecords: List<StudyRecord>?) {
        // Stored so the click listener uses the latest bound day when this container is bound
        // again. The today mark compares against LocalDate.now() at bind time.
        currentDay = day

        // 显示/隐藏今日标识
        binding.ivToday.visibility = if (day.date == LocalDate.now()) View.VISIBLE else View.INVISIBLE

        // 显示本地化星期名称
        binding.exSevenDayText.text = day.date.dayOfWeek.getShortDayName(context)

        // 格式化日期字符串
        val target = day.date.format(DateTimeFormatter.ISO_DATE)

        // 查找学习记录索引
        val index = studyRecords?.indexOfFirst { it.date == target } ?: -1

        // Neighbours are list neighbours, not lookups by date, so the shapes read studyRecords as
        // consecutive days in order. Example with study values 0, 3, 2: the first gets the single
        // shape. The second has no studied record before it and one after, so it gets
        // showStreakMiddle. The third has a studied record before it and is last, so it shows the
        // tick with ivOvalRight.
        when {
            index >= 0 -> {
                when (index) {
                    // The first record has no earlier neighbour, so only the next record decides
                    // between the two streak shapes.
                    0 -> {
                        // 第一条记录
                        if (studyRecords!![0].study > 0) {
                            if (studyRecords.size > 1 && studyRecords[1].study > 0) {
                                showStreakMiddle()
                            } else {
                                showStreakStart()
                            }
                        } else {
                            showSingleDay()
                        }
                    }
                    else -> {
                        // The index < size - 1 tests run before any read of index + 1, which keeps
                        // the last record from going out of bounds.
                        if (studyRecords!![index].study > 0) {
                            // 当天有学习记录
                            if (studyRecords[index - 1].study > 0 && index < studyRecords.size - 1 && studyRecords[index + 1].study > 0) {
                                // 前后两天均有学习
                                binding.ivTick.visibility = View.VISIBLE
                                binding.ivOval.visibility = View.INVISIBLE
                                binding.ivOvalLeft.visibility = View.INVISIBLE
                                binding.ivOvalRight.visibility = View.INVISIBLE
                                binding.ivOvalMiddle.visibility = View.VISIBLE
                            } else if (studyRecords[index - 1].study > 0 && (index == studyRecords.size - 1 || studyRecords[index + 1].study == 0)) {
                                // 前一天有学习、后一天无学习
                                binding.ivTick.visibility = View.VISIBLE
                                binding.ivOval.visibility = View.INVISIBLE
                                binding.ivOvalLeft.visibility = View.INVISIBLE
                                binding.ivOvalRight.visibility = View.VISIBLE
                                binding.ivOvalMiddle.visibility = View.INVISIBLE
                            } else {
                                // The previous record was not studied, so the choice is the same
                                // as for the first record.
                                if (index < studyRecords.size - 1 && studyRecords[index + 1].study > 0) {
                                    showStreakMiddle()
                                } else {
                                    showStreakStart()
                                }
                            }
                        } else {
                            showSingleDay()
                        }
                    }
                }
            }
            else -> {
                // 未找到记录
                showSingleDay()
            }
        }

        // 检查是否当天有完成记录
        studyRecords?.find { it.date == target }?.let {
            // find matches the same first record as indexOfFirst. This step only ever makes the
            // tick visible and never hides it.
            if (it.study > 0) {
                binding.ivTick.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示当天无学习的样式
     */
    fun showSingleDay() {
        binding.apply {
            ivTick.visibility = View.INVISIBLE
            ivOval.visibility = View.VISIBLE
            ivOvalLeft.visibility = View.INVISIBLE
            ivOvalRight.visibility = View.INVISIBLE
            ivOvalMiddle.visibility = View.INVISIBLE
        }
    }

    /**
     * 显示当天有学习、后一天无学习的样式
     */
    fun showStreakStart() {
        // Differs from showSingleDay only by the visible tick.
        binding.apply {
            ivTick.visibility = View.VISIBLE
            ivOval.visibility = View.VISIBLE
            ivOvalLeft.visibility = View.INVISIBLE
            ivOvalRight.visibility = View.INVISIBLE
            ivOvalMiddle.visibility = View.INVISIBLE
        }
    }

    /**
     * 显示当天与后一天均有学习的样式
     */
    fun showStreakMiddle() {
        // Shows the tick with ivOvalLeft alone, while ivOval stays hidden.
        binding.apply {
            ivTick.visibility = View.VISIBLE
            ivOval.visibility = View.INVISIBLE
            ivOvalLeft.visibility = View.VISIBLE
            ivOvalRight.visibility = View.INVISIBLE
            ivOvalMiddle.visibility = View.INVISIBLE
        }
    }
}
