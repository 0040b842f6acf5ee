/*
 * Connects the blackout list's refresh, load-more and item-tap events to its activity. Refresh
 * resets pageIndex to 1 and then calls loadBlackoutList(false). Load-more calls
 * loadBlackoutList(true), and a tap asks for confirmation before any removal.
 */
package unnamed

import com.renvenia.tac.R
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class BlackoutListListener(
    val activity: BlackoutListActivity
) : OnRefreshListener, OnLoadMoreListener, AdapterListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh starts again from page 1.
        activity.pageIndex.set(1)
        activity.loadBlackoutList(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageIndex is not reset here, so the load continues from wherever the activity's paging
        // left it.
        activity.loadBlackoutList(true)
    }

    override fun onItemClick(position: Int) {
        AlertDialogBuilder(activity).apply {
            title = activity.getString(R.string.common_tips)
            message = activity.getString(R.string.blackout_remove_from_list)
            positiveText = activity.getString(R.string.blackout_dialog_confirm)
            // The confirm action is built with the tapped position, so the row removed is the one
            // tapped when the dialog opened.
            positiveListener = RemoveBlackoutAction(activity, position, 0)
            negativeText = activity.getString(R.string.blackout_dialog_cancel)
            negativeListener = DialogCancelListener(3)
        }.build().show()
    }
}
