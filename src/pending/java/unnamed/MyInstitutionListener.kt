package unnamed

import android.content.Intent
import com.renvenia.tac.model.bean.settings.MyInstitutionData
import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import kotlinx.coroutines.launch

class MyInstitutionListener(
    val activity: MyInstitutionActivity
) : RefreshListener, LoadMoreListener, OnItemClickListener {

    override fun onRefresh(loadMoreModule: LoadMoreModule) {
        LifecycleScopes.scopeOf(activity.lifecycle).launch(block = InstitutionRefreshBlock(activity, null))
    }

    override fun onLoadMore(loadMoreModule: LoadMoreModule) {
        // Load-more calls loadData(true) directly; refresh instead runs in a coroutine on the
        // activity's lifecycle scope.
        activity.loadData(true)
    }

    override fun onItemClick(position: Int) {
        // position must index into adapter.data; an out-of-range index throws. The item's user_id
        // is passed as the "userId" extra.
        val item = activity.adapter.data[position] as MyInstitutionData
        val intent = Intent(activity, UserCenterActivity::class.java).apply {
            putExtra("userId", item.user_id)
        }
        activity.startActivity(intent)
    }

}
