/*
 * createItemView inflates one row and bindItem fills its three text views from one ExamPaperBean;
 * the class is open, so a subclass can replace either step.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ExamPaperBean

/**
 * Standard papers of one group on the exam tab's subject page: name, duration in minutes and
 * question count.
 */
open class PracticeAdapter : ItemListAdapter<ExamPaperBean>() {

    /**
     * attachToRoot is false, so the list, not the inflater, adds the row to parent.
     */
    override fun createItemView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_exam_parent_check_child_diagnostic_sub, parent, false)

    override fun bindItem(view: View, item: ExamPaperBean, position: Int) {
        view.findViewById<TextView>(R.id.tv_name)!!.text = item.paper_name
        val context = view.context
        // A duration of 45 gives "45" joined directly to the exam_min string.
        view.findViewById<TextView>(R.id.tv_time)!!.text = item.duration.toString() + context.getString(R.string.exam_min)
        view.findViewById<TextView>(R.id.tv_count)!!.text = context.getString(R.string.exam_question_count_format, item.question_count)
    }
}
