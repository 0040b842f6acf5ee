package unnamed

import android.content.Intent
import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity

/**
 * A day of the student home's week calendar: opens that month's study data.
 */
class StudyCenterClickAction(val fragment: StudyCenterFragment) : (Int, Int) -> Unit {

    override fun invoke(year: Int, month: Int) {
        val context = fragment.context ?: return
        val intent = Intent(context, MonthlyDataActivity::class.java)
        intent.putExtra("year", year)
        intent.putExtra("month", month)
        context.startActivity(intent)
    }
}
