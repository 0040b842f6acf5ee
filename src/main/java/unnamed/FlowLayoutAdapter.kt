package unnamed

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.renvenia.tac.R

/**
 * Chips of one choice list in a FlowLayout (ExamCreatePaperActivity's editions, subjects, tags and
 * systems). selectedIndex gives the index shown as selected, label the chip's text, and a tap
 * passes the index and item to onSelect (ExamPaperConfigAction) before the chips are redrawn.
 */
class FlowLayoutAdapter(
    list: List<*>,
    val selectedIndex: () -> Any?,
    val label: (Any?) -> String,
    val onSelect: Function2<*, *, *>
) : BaseFlowAdapter(list) {

    override fun bindView(holder: BindingHolder2, position: Int, item: Any?) {
        // Views are looked up once and cached by id in the holder.
        var view: View? = holder.viewCache.get(R.id.tvSubject)
        if (view == null) {
            view = holder.itemView.findViewById(R.id.tvSubject)
            holder.viewCache.put(R.id.tvSubject, view)
        }
        val textView = view as TextView
        val selected = position == selectedIndex()
        textView.text = label(item)
        textView.isSelected = selected
        textView.setTypeface(Typeface.create(Typeface.DEFAULT, if (selected) Typeface.BOLD else Typeface.NORMAL))
    }

    override fun addItem(position: Int, item: Any?) {
        items.add(position, item)
        observable.notifyChanged()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onItemSelected(position: Int, item: Any?) {
        (onSelect as Function2<Int, Any?, Any?>).invoke(position, item)
        // Redraws the chips so the new selection shows.
        observable.notifyChanged()
    }
}
