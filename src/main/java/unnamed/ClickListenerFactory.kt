package unnamed

import android.content.Intent
import android.view.View
import com.renvenia.tac.ui.student.ui.activity.MistakeBookV2Activity
import com.renvenia.tac.ui.student.ui.activity.QuestionStartOverviewActivity
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity

/**
 * The clicks of the student home. kind: 0 edit subjects, 1 add subject, 2 mistake book, 3 my
 * schedule, 4 starred questions, 5 edit exam date, 6 profile, 7 set exam date (shown while none is
 * set), 8 previous week, 9 next week.
 */
class ClickListenerFactory(val fragment: StudyCenterFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = fragment.requireContext()
        when (kind) {
            0, 1 -> fragment.openSubjectSelect()
            2 -> context.startActivity(Intent(context, MistakeBookV2Activity::class.java))
            3 -> ScheduleMineActivity.start(context, TacAccountManager.getCurrentUserId())
            4 -> context.startActivity(Intent(context, QuestionStartOverviewActivity::class.java))
            5, 7 -> {
                // The chosen day is sent by StudyCenterCallbacks.onDateSelected.
                val dialog = DatePickerDialog(context)
                dialog.listener = StudyCenterCallbacks(fragment)
                dialog.show()
            }
            6 -> AppCommonUtils.openUserCenter(context, TacAccountManager.getCurrentUserId())
            // The calendar reports the week it lands on to StudyCenterCallback, which loads it.
            8 -> fragment.binding?.exSevenCalendar?.smoothScrollToWeek(fragment.selectedDate.minusWeeks(1))
            9 -> fragment.binding?.exSevenCalendar?.smoothScrollToWeek(fragment.selectedDate.plusWeeks(1))
        }
    }
}
