package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.Province

/**
 * The province list of the school step: each row shows the province's name (Chinese under "zh",
 * otherwise English), with the country as a section header where a country starts
 * (positionForSection). A tap goes to emptyViewHolderFactory.onItemClick(position).
 */
class ProvinceAdapter : BaseLoadMoreAdapter() {

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        ProvinceViewHolder(CommonUtils2.inflateView(parent, R.layout.item_province, parent, false))

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], this)
    }

    class ProvinceViewHolder(view: View) : BaseViewHolder(view) {
        override fun bind(item: Any?, adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?) {
            val province = item as Province
            val zh = LanguageUtils.isLanguage("zh")
            val header = itemView.findViewById<TextView>(R.id.tvCountry)
            val isSectionStart = province.positionForSection == bindingAdapterPosition
            header?.visibility = if (isSectionStart) View.VISIBLE else View.GONE
            header?.text = province.country
            itemView.findViewById<TextView>(R.id.tvName)?.text = if (zh) province.cn_name else province.en_name
            itemView.setOnClickListener {
                (adapter as? ProvinceAdapter)?.emptyViewHolderFactory?.onItemClick(bindingAdapterPosition)
            }
        }
    }
}

/** The province list under the name ChooseSchoolCallbacks uses. */
typealias ProjectAdapter = ProvinceAdapter
