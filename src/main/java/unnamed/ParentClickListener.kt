package unnamed

import android.content.Intent
import android.view.View
import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity

/**
 * Clicks of the parent home (ParentFragment) for the selected child: 0 the child header opens the
 * child's profile, 1 "change child" opens ChangeKidsDialog, 2 opens the child's exams and practice,
 * 3 opens the child's schedule.
 */
class ParentClickListener(private val fragment: ParentFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val relation = TacAccountManager.getSelectedStudentRelation() ?: return
        val context = fragment.requireContext()
        when (kind) {
            0 -> AppCommonUtils.openUserCenter(context, relation.user_id)
            1 -> ChangeKidsDialog().show(fragment.childFragmentManager, "ChangeKidsDialog")
            2 -> {
                val intent = Intent(context, CheckChildExamActivity::class.java)
                intent.putExtra("userId", relation.user_id)
                intent.putExtra("nickname", relation.nickname ?: "")
                // The system comes with the child's profile (StudyStatsCollector kind 0).
                intent.putExtra("systemCode", fragment.lastSubjectKey)
                context.startActivity(intent)
            }
            else -> ScheduleMineActivity.start(context, relation.user_id)
        }
    }
}
