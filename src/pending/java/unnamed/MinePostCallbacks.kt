package unnamed

import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import com.renvenia.tac.model.bean.post.PostBean
import kotlinx.coroutines.launch

class MinePostCallbacks(
    val fragment: UserPostsFragment
) : BroadcastListener2, FragmentEventListener, ItemClickListener, ResultCallback2<ActivityResult> {

    override fun onResult(result: ActivityResult) {
        val data = result.data
        // API 33 and later read through PostBeanExtras; older versions read the "postBean" extra
        // directly. A missing intent yields null and nothing changes.
        val updatedPost = if (data != null) {
            (if (Build.VERSION.SDK_INT >= 33) PostBeanExtras.read(data) as Parcelable? else data.getParcelableExtra<Parcelable>("postBean")) as PostBean?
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

    override fun onRefresh(refreshLayout: RefreshEvent) {
        LifecycleScopes.coroutineScope(fragment.lifecycle).launch(block = FragmentLaunchBlock(fragment, null, 21))
    }

    override fun onLoadMore(refreshLayout: RefreshEvent) {
        // Load-more passes true; refresh goes through a separate launched block instead.
        fragment.loadData(true)
    }

    override fun onItemClick(position: Int) {
        LogHelper.logWithIndex(position, "onItemClick: ", "MineFragment1")
        AppCommonUtils.openPostDetail(
            fragment.requireContext(),
            fragment.postDetailLauncher,
            fragment.adapter.items[position] as PostBean
        )
    }
}
