package unnamed

import android.database.DataSetObserver
import com.renvenia.base_library.widget.flowlayout.FlowLayout

/**
 * Rebuilds a view from its adapter when the adapter reports a change: kind 1 a FlowLayout, kind 4
 * a tab bar (TabHost).
 */
class TabDataObserver(private val host: Any, private val kind: Byte) : DataSetObserver() {

    override fun onChanged() {
        when (kind.toInt()) {
            1 -> {
                val layout = host as FlowLayout
                layout.setAdapter(layout.adapter)
            }
            else -> (host as TabHost).notifyDataSetChanged()
        }
    }

    override fun onInvalidated() {
        onChanged()
    }
}
