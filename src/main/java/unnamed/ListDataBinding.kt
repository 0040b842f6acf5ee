package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The view binding of ListDataFragment: its root and its list. */
class ListDataBinding(private val rootView: View, @JvmField val listView: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView
}
