package unnamed

import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.renvenia.tac.model.bean.post.PostBean

class MinePostCallbacks(
    val fragment: UserPostsFragment
) : OnRefreshListener, OnLoadMoreListener, AdapterListener, ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        val data = (result as ActivityResult).data
        // API 33 and later use the typed getParcelableExtra; older versions read the "postBean" extra
        // directly. A missing intent yields null and nothing changes.
        val updatedPost = if (data != null) {
            (if (Build.VERSION.SDK_INT >= 33) data.getParcelableExtra("postBean", PostBean::class.java) else data.getParcelableExtra<Parcelable>("postBean")) as PostBean?
        } else {
            null
        }
        updatedPost?.let { post ->
            val index = fragment.adapter.items.indexOfFirst { (it as PostBean).id == post.id }
            // A returned post no longer in the list is dropped, not appended.
            if (index != -1) {
                fragment.adapter.items[index] = post
                // Only the replaced row is rebound, not the whole list.
                fragment.adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull refresh reloads the first page.
        fragment.loadData(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // loadData's flag is isRefresh, so a load-more passes false.
        fragment.loadData(false)
    }

    override fun onItemClick(position: Int) {
        LogUtils.logValue(position, "onItemClick: ", "MineFragment1")
        AppCommonUtils.openPostDetail(
            fragment.requireContext(),
            fragment.resultLauncher ?: return,
            fragment.adapter.items[position] as PostBean
        )
    }
}
