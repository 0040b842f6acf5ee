package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.renvenia.tac.R

/**
 * Combo tests (ComboTestListItem) of one subject on ExamPastsFragment, shown two per row
 * (MultiTypeViewHolder type 5). A tap on a row goes to [onItemClickListener] through
 * ItemClickListener4 type 11; [clickCallback] (also set as [listener]) starts a new combo test.
 */
class CallbackHolder : BaseLoadMoreAdapter() {
    @JvmField
    var onItemClickListener: AdapterListener = object : AdapterListener {
        override fun onItemClick(position: Int) {}
    }
    @JvmField
    var clickCallback: (() -> Any?)? = null

    /** Same callback as [clickCallback], under the name ExamPastsFragment sets it by. */
    var listener: (() -> Any?)?
        get() = clickCallback
        set(value) {
            clickCallback = value
        }

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Same row as the all-my-tests list; the lookups stop at the first missing view.
        val view = CommonUtils2.inflateViewChecked(parent, R.layout.item_exam_all_my_tests, parent, false)
        var missingId = R.id.tvCount
        val countView = ViewLookup.findById(R.id.tvCount, view) as TextView?
        if (countView != null) {
            missingId = R.id.tvProgress
            val progressView = ViewLookup.findById(R.id.tvProgress, view) as TextView?
            if (progressView != null) {
                missingId = R.id.tvRole
                val roleView = ViewLookup.findById(R.id.tvRole, view) as TextView?
                if (roleView != null) {
                    missingId = R.id.tvTitle
                    val titleView = ViewLookup.findById(R.id.tvTitle, view) as TextView?
                    if (titleView != null) {
                        val binding = ComboTestBinding(view as LinearLayout, countView, progressView, roleView, titleView, 0.toByte())
                        return MultiTypeViewHolder(binding, 0.toByte())
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], this)
    }
}
