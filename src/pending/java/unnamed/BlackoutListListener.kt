package unnamed

import com.renvenia.tac.R
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import kotlinx.coroutines.launch

class BlackoutListListener(
    val activity: BlackoutListActivity
) : RefreshListener, LoadMoreListener, OnItemClickListener {

    override fun onRefresh(loadMoreModule: LoadMoreModule) {
        LifecycleScopes.scopeOf(activity.lifecycle).launch(block = BlackoutRefreshBlock(activity, null))
    }

    override fun onLoadMore(loadMoreModule: LoadMoreModule) {
        activity.loadBlackoutList(true)
    }

    override fun onItemClick(position: Int) {
        // Nothing is removed until confirm is pressed. The position is taken at tap time and
        // handed to RemoveBlackoutAction; cancel does not remove anything.
        ConfirmDialogBuilder(activity).apply {
            title = activity.getString(R.string.common_tips)
            message = activity.getString(R.string.blackout_remove_from_list)
            positiveText = activity.getString(R.string.blackout_dialog_confirm)
            positiveAction = RemoveBlackoutAction(activity, position, 0)
            negativeText = activity.getString(R.string.blackout_dialog_cancel)
            negativeAction = DialogCancelAction(3)
        }.build().show()
    }
}
