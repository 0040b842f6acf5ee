package unnamed

import androidx.viewbinding.ViewBinding
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Views of fragment_user_center_combo (UserComboFragment): a SmartRefreshLayout root that is also
 * the refresh layout, around the list.
 */
class ListRefreshHolder(
    private val rootView: SmartRefreshLayout,
    val recyclerView: RecyclerView,
    val smartRefreshLayout: SmartRefreshLayout?
) : ViewBinding {
    override fun getRoot(): SmartRefreshLayout = rootView
}
