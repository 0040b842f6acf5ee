/*
 * Routes the discover feed's list events. When logged in, a tap opens an ad or a post detail;
 * otherwise it opens the login screen. Refresh and load-more call into the fragment. A detail
 * screen's result either removes posts for a blocked user or goes to handlePostResult, with
 * initData as its fallback.
 */
package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.post.PostBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

class DiscoverNowCallback(val fragment: DiscoverNowFragment) : OnRefreshListener, AdapterListener, OnLoadMoreListener, ActivityResultCallback<ActivityResult> {

	override fun onItemClick(position: Int) {
		Logger3.d("DiscoverNowFragment", "onItemClick: $position")

		// An out-of-range position or a null item yields null, and the tap is then ignored.
		val bean = fragment.adapter.items.getOrNull(position) as PostBean? ?: return
		if (bean.isAd) {
			if (TacAccountManager.isLoggedIn()) {
				val adapter = fragment.adapter
				val context = fragment.requireContext()
				adapter.handleAdClick(context, bean)
				return
			}
			AppCallbacks.startLoginActivity(-1, fragment.requireContext())
			return
		}
		if (TacAccountManager.isLoggedIn()) {
			val context = fragment.requireContext()
			val launcher = fragment.postDetailLauncher
			AppCommonUtils.openPostDetail(context, launcher, fragment.adapter.items[position] as PostBean)
			return
		}
		AppCallbacks.startLoginActivity(-1, fragment.requireContext())
	}

	override fun onLoadMore(refreshLayout: RefreshLayout) {
		fragment.lifecycleScope.launch {
			fragment.loadMorePosts()
		}
	}

	override fun onRefresh(refreshLayout: RefreshLayout) {
		fragment.loadPosts(true)
	}

	override fun onActivityResult(result: ActivityResult) {
		val intent = result.data
		val blackout = intent?.getBooleanExtra("blackout", false) ?: false
		// A blackout result needs a userId, and without one nothing happens. With one, posts keyed
		// by that userId are removed and handlePostResult is skipped.
		if (blackout) {
			val userId = intent?.getStringExtra("userId") ?: return
			fragment.adapter.removePostByKey(userId)
			return
		}
		handlePostResult(fragment.adapter, intent) {
			fragment.initData()
		}
	}
}
