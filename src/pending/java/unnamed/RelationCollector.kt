package unnamed

import com.renvenia.tac.MainActivity
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.StudentRelation
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity

import kotlinx.coroutines.flow.FlowCollector

/**
 * kind 0 removes a reply, 1 undoes a like, 2 adds a like, and any other value removes a student
 * relation. parentId and commentId mean different things for each kind.
 */
class RelationCollector(
    val owner: Any,
    val parentId: Int,
    val commentId: Int,
    val kind: Byte
) : FlowCollector<Any?> {

    suspend fun removeRelation(value: String) {
        val activity = owner as MyChildrenActivity
        activity.hideLoading()
        ToastUtils.showToast(0, activity.getString(R.string.binding_removed))
        val relationId = parentId
        LanguageUtils.logValue(relationId, "removeStudentRelation: relationId=", "TacAccountManager")
        val currentUser = TacAccountManager.currentAccount
        if (currentUser != null) {
            val studentRelations = currentUser.user.student_relations
            if (studentRelations != null) {
                // Works on a copy, which then replaces the stored list as a whole.
                val relations = ArrayList<StudentRelation>(studentRelations)
                val relationToRemove =
                    relations.find { it.relation_id == relationId }

                if (relationToRemove != null) {
                    val wasSelected = relationToRemove.select
                    relations.remove(relationToRemove)
                    // If the removed child was the selected one, the first remaining child becomes
                    // selected, so one child stays selected. If the list is now empty, nothing is
                    // selected.
                    if (wasSelected && relations.isNotEmpty()) {
                        relations.forEach { it.select = false }
                        relations[0].select = true
                    }
                    currentUser.user.student_relations = relations
                    currentUser.user.setRole("parent")
                    TacAccountManager.currentAccount = currentUser
                    // The cached account is dropped and the updated account is persisted, so later
                    // reads see the removal.
                    TacAccountManager.accountCache = null
                    UserAccountDataStore.storeAccount(currentUser)
                }
            }
        }

        // Most recently opened MainActivity
        val mainActivity =
            LoginStateHelper.activities.asReversed().find { it is MainActivity } as? MainActivity
        // If no MainActivity is open, no home tab is refreshed.
        if (mainActivity != null) {
            mainActivity.applyRole("parent")
            mainActivity.refreshParentHomeTab()
        }
        activity.adapter?.removeItem(commentId)
        // Once the last child is removed, the list shows its no-more-data footer.
        if (activity.adapter?.items?.isEmpty() == true) {
            activity.adapter?.showNoMoreData()
        }
    }

    override suspend fun emit(value: Any?) {
        val position = commentId
        val itemId = parentId
        val obj = owner
        when (kind.toInt()) {
            0 -> {
                val data = value as Boolean
                val postHost = obj as PostHost
                postHost.hideLoading()
                val commentAdapter = postHost.mCommentAdapter
                // Here position holds the comment id and itemId holds the reply id.
                val commentIndex = commentAdapter.items.indexOfFirst { it.getId() == position }
                if (commentIndex != -1) {
                    val commentViewHolder = postHost.binding?.rvComments?.findViewHolderForAdapterPosition(
                        commentIndex
                    )
                    // Only a comment row that is currently laid out has a view holder, so a reply
                    // under an off-screen comment is not removed here.
                    if (commentViewHolder is ListViewHolder) {
                        val commentReplyAdapter = commentViewHolder.replyAdapter
                        val replyIndex =
                            commentReplyAdapter.items.indexOfFirst { it.getId() == itemId }
                        if (replyIndex != -1) {
                            commentReplyAdapter.removeItem(replyIndex)
                        }
                    }
                }
            }
            1 -> {
                val data = value as String
                val postHost = obj as PostHost
                postHost.hideLoading()
                val commentAdapter = postHost.mCommentAdapter
                val comment = commentAdapter.items.find { it.getId() == position }
                if (comment != null) {
                    comment.setUser_like_status(false)
                    comment.setLikes(comment.getLikes() - 1)
                    // itemId is passed as the adapter position. The payload (like status, like
                    // count) allows a partial rebind instead of a full one.
                    postHost.mCommentAdapter.notifyItemChanged(
                        itemId,
                        arrayListOf<Any>(false, comment.getLikes())
                    )
                }
            }
            2 -> {
                val data = value as String
                val postHost = obj as PostHost
                postHost.hideLoading()
                val commentAdapter = postHost.mCommentAdapter
                val comment = commentAdapter.items.find { it.getId() == position }
                if (comment != null) {
                    comment.setUser_like_status(true)
                    comment.setLikes(comment.getLikes() + 1)
                    postHost.mCommentAdapter.notifyItemChanged(
                        itemId,
                        arrayListOf<Any>(true, comment.getLikes())
                    )
                }
            }
            else -> {
                removeRelation(value as String)
            }
        }
    }
}
