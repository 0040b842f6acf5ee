package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.School

/**
 * The school list of the school step (a province's schools, or the search results): each row
 * shows the school's name (Chinese under "zh", otherwise English). A tap goes to
 * emptyViewHolderFactory.onItemClick(position). clickListener is the "apply for a missing school"
 * action. showSelection (also showDetails, browseMode) marks the list as showing a province's
 * schools.
 */
class SchoolClickHandler : BaseLoadMoreAdapter() {

    var showSelection = false

    var showDetails: Boolean
        get() = showSelection
        set(value) {
            showSelection = value
        }

    var browseMode: Boolean
        get() = showSelection
        set(value) {
            showSelection = value
        }

    /** Opens the "apply for a missing school" dialog (a function of no arguments). */
    var clickListener: Any? = null

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        SchoolRowHolder(CommonUtils2.inflateView(parent, R.layout.item_province, parent, false))

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], this)
    }

    class SchoolRowHolder(view: View) : BaseViewHolder(view) {
        override fun bind(item: Any?, adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?) {
            val school = item as School
            itemView.findViewById<TextView>(R.id.tvCountry)?.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tvName)?.text =
                if (LanguageUtils.isLanguage("zh")) school.cn_name else school.en_name
            itemView.setOnClickListener {
                val owner = adapter as? SchoolClickHandler ?: return@setOnClickListener
                owner.emptyViewHolderFactory.onItemClick(bindingAdapterPosition)
            }
        }
    }
}

/** The school list under the name ChooseSchoolCallbacks uses. */
typealias SchoolAdapter = SchoolClickHandler
