/*
 * Handles pull-to-refresh and item clicks for InstitutionRankFragment. A click reads the row at
 * that position from the adapter's items and opens the user center for its user_id.
 */
package unnamed

import com.renvenia.tac.model.bean.rank.RankInstitutionData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RankItemListener(val owner: InstitutionRankFragment) :
    OnRefreshListener,
    AdapterListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh loads the ranking again.
        owner.loadData(true)
    }

    override fun onItemClick(position: Int) {
        AppCommonUtils.openUserCenter(
            owner.requireContext(),
            (owner.adapter.items[position] as RankInstitutionData).user_id
        )
    }
}
