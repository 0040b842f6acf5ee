/*
 * Connects a PostRankFragment to pull-to-refresh and adapter item clicks: a refresh triggers a
 * reload, and a click opens the clicked post's detail page.
 */
package unnamed

import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.renvenia.tac.model.bean.rank.RankPostData

class RankPostListener(
    private val fragment: PostRankFragment,
) : OnRefreshListener, AdapterListener {

    /** The page this listener serves. */
    val host: PostRankFragment
        get() = fragment

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.launchLoad(isRefresh = true)
    }

    override fun onItemClick(position: Int) {
        val context = fragment.requireContext()
        // The cast requires that the adapter item at this position is a RankPostData; any other
        // type throws.
        val item = fragment.adapter.items[position] as RankPostData
        val postId = item.id
        AppCommonUtils.openPostDetailById(postId, context)
    }
}
