package unnamed

import androidx.activity.result.ActivityResult

import com.renvenia.tac.model.bean.post.PostBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DiscoverFragmentCallbacks(val fragment: UserRecordFragment) : ResultCallback2, FragmentEventListener, ItemClickListener3, AdapterListener {

    override fun handleActivityResult(o: Any?) {
        val it = (o as ActivityResult).data
        // A missing result intent counts as not deleted and falls through to the update path.
        val isPostDeleted = it?.getBooleanExtra("blackout", false) ?: false
        if (isPostDeleted) {
            // A deletion without a userId leaves the adapter untouched.
            val id = it?.getStringExtra("userId") ?: return
            fragment.adapter.removePostByKey(id)
            return
        }
        updatePostFromIntent(fragment.adapter, it,
            DispatchFunction1(fragment, 26.toByte()))
    }
    @Suppress("UNCHECKED_CAST")
    override fun loadPostsOnStart(event: RefreshEvent) {
        val lifecycleScope = fragment.lifecycle.getOrCreateScope()
        lifecycleScope.launch(block = PostListLoadCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onRefresh(event: RefreshEvent) {
      fragment.loadData(true)
    }

    override fun onItemClick(position: Int) {
        LogUtils.logInt(position, "onItemClick: ", "DiscoverSubFragment1")
        // getOrNull ignores clicks on positions no longer in the list.
        val post = fragment.adapter.items.getOrNull(position) as PostBean? ?: return
        // Ad posts go to the adapter's ad handling instead of the detail screen.
        if (post.isAd()) {
            fragment.adapter.handleAdClick(fragment.requireContext(), post)
        } else {
            AppCommonUtils.openPostDetail(
                fragment.requireContext(),
                fragment.postDetailLauncher,
                fragment.adapter.items[position] as PostBean
            )
        }
    }
}
