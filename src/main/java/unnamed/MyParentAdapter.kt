package unnamed

import com.renvenia.tac.model.bean.user.MyParentBean

/**
 * The student's parents (MultiTypeViewHolder rows). A row's action button goes to onItemClick
 * with the parent and the row position (ClickActionListener kind 8).
 */
class MyParentAdapter : BaseLoadMoreAdapter() {

    var onItemClick: ((MyParentBean, Int) -> Unit)? = null
}
