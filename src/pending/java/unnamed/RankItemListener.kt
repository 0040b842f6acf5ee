package unnamed

import com.renvenia.tac.model.bean.rank.RankInstitutionData

class RankItemListener(val owner: InstitutionRankFragment) :
    BroadcastListener2,
    ItemClickListener {

    override fun onLoadMore(refreshLayout: RefreshEvent) {
        // true requests the next page rather than a reload.
        owner.loadData(true)
    }

    override fun onItemClick(position: Int) {
        // Items must be RankInstitutionData; the entry's user_id picks the user center.
        AppCommonUtils.openUserCenter(
            owner.requireContext(),
            (owner.adapter.items[position] as RankInstitutionData).user_id
        )
    }
}
