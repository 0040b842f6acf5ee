package unnamed

import com.renvenia.tac.model.bean.rank.TopStudentData

class TopStudentClickListener(
    val fragment: UserListFragment,
) : FragmentEventListener, AdapterListener {
    override fun onItemClick(position: Int) {
        val context = fragment.requireContext()
        UserCenterLauncher.start(
            context,
            (fragment.adapter.items[position] as TopStudentData).user_id
        )
    }

    override fun onRefresh(refreshLayout: k02) {
        // Pull to refresh reloads with true.
        fragment.loadData(true)
    }
}
