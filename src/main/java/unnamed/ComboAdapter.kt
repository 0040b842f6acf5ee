package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ComboTestListItem

/**
 * Combo papers of the exam tab's subject page: name, who made it, subject and level, question
 * count; "done" once the viewer handed it in.
 */
class ComboAdapter : ItemListAdapter<ComboTestListItem>() {

    override fun createItemView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_exam_all_my_tests, parent, false)

    override fun bindItem(view: View, item: ComboTestListItem, position: Int) {
        view.findViewById<TextView>(R.id.tvTitle)!!.text = item.name
        val context = view.context
        // Who the combo is from: the viewer, a school (institution) or a teacher.
        view.findViewById<TextView>(R.id.tvRole)!!.text = when {
            item.from_user_id == TacAccountManager.getCurrentUserId() -> context.getString(R.string.exam_combo_from_me)
            item.from_user_role == "institution" -> context.getString(R.string.exam_combo_from_school)
            else -> context.getString(R.string.exam_combo_from_teacher)
        }
        view.findViewById<TextView>(R.id.tvProgress)!!.text =
            if (item.answer_id > 0) context.getString(R.string.parent_completed) else item.subject_name
        view.findViewById<TextView>(R.id.tvCount)!!.text = context.getString(R.string.exam_question_count_format, item.question_count)
    }
}
