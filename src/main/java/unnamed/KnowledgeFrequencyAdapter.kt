/*
 * Builds each row in code: onCreateViewHolder makes a horizontal LinearLayout holding a weighted
 * name TextView and a wrap-content frequency TextView, and onBindViewHolder fills them through
 * displayTopicName and formatFrequencyPercent(countQuestions). ListAdapter compares each submitted
 * list with DIFF and rebinds only the rows it reports as changed, so changing countQuestions alone
 * does not redraw rows already on screen.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.model.bean.exam.ComboTestKnowledgePointBeanV2

/**
 * Knowledge points of a question in the analysis section: each row shows the point's name in the
 * UI language and how often it occurs in the paper (its question count over countQuestions).
 */
class KnowledgeFrequencyAdapter :
    ListAdapter<ComboTestKnowledgePointBeanV2, KnowledgeFrequencyAdapter.Holder>(DIFF) {

    /** Questions of the paper; set before submitList so new rows are bound with it. */
    var countQuestions = 0

    class Holder(val row: LinearLayout, val name: TextView, val frequency: TextView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        /**
         * Padding is 6 dp converted to pixels and truncated: at density 2.75 that is 16.5, giving
         * 16 px above and below.
         */
        val density = context.resources.displayMetrics.density
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val v = (6 * density).toInt()
            setPadding(0, v, 0, v)
        }
        val name = TextView(context).apply {
            // A width of 0 with weight 1 gives the name all the width left after the frequency, so
            // a long name wraps instead of pushing the percentage off the row.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            setTextColor(Color.parseColor("#333333"))
            textSize = 14f
        }
        val frequency = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextColor(Color.parseColor("#ff00673e"))
            textSize = 14f
        }
        row.addView(name)
        row.addView(frequency)
        return Holder(row, name, frequency)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.displayTopicName()
        holder.frequency.text = item.formatFrequencyPercent(countQuestions)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ComboTestKnowledgePointBeanV2>() {
            // Two rows count as the same item only when both id and topic_name match, so a renamed
            // point is removed and re-added rather than rebound in place.
            override fun areItemsTheSame(
                oldItem: ComboTestKnowledgePointBeanV2,
                newItem: ComboTestKnowledgePointBeanV2
            ): Boolean = oldItem.id == newItem.id && oldItem.topic_name == newItem.topic_name

            override fun areContentsTheSame(
                oldItem: ComboTestKnowledgePointBeanV2,
                newItem: ComboTestKnowledgePointBeanV2
            ): Boolean = oldItem == newItem
        }
    }
}
