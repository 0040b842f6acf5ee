package unnamed

import android.view.View
import android.widget.TextView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.StudySystem

/**
 * A row of the study-system list (item_study_system): the system's name and description; a tap
 * goes to the adapter's clickListener.
 */
class StudySystemViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(item: Any?, adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?) {
        val system = item as StudySystem
        itemView.findViewById<TextView>(R.id.tvSystem)?.text = system.name
        itemView.findViewById<TextView>(R.id.tvDescription)?.text = system.description
        itemView.setOnClickListener {
            val listener = (adapter as? StudySystemAdapter)?.clickListener as? RowTapListener
            listener?.onRowTap(system, bindingAdapterPosition)
        }
    }
}
