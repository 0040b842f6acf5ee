package unnamed

import com.renvenia.tac.model.bean.user.MyChildBean

/**
 * The parent's children (MultiTypeViewHolder rows). A row's action button goes to onItemClick
 * with the child and the row position (ClickActionListener kind 7).
 */
class MyChildAdapter : BaseLoadMoreAdapter() {

    var onItemClick: ((MyChildBean, Int) -> Unit)? = null
}
