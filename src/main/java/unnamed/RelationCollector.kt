/*
 * Reacts to values from a flow by updating the screen that started the work, with kind choosing
 * the branch and owner, parentId and commentId read differently in each branch. Kinds 0 to 2
 * update a post detail's comment list: 0 drops a reply from a comment, while 1 and 2 undo or apply
 * a like on a comment. Any other kind treats the owner as the children screen and removes a
 * student relation from the stored account, then refreshes the main screen and the list row. Every
 * branch first hides the owner's loading indicator.
 */
package unnamed

import com.renvenia.tac.MainActivity
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.StudentRelation
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity

import kotlinx.coroutines.flow.FlowCollector

/**
 * owner is cast with as to the screen type each branch needs, so a kind paired with the wrong
 * owner throws ClassCastException.
 */
class RelationCollector(
    val owner: Any,
    val parentId: Int,
    val commentId: Int,
    val kind: Byte
) : FlowCollector<Any?> {

    /**
     * Runs for any kind other than 0, 1 or 2, with parentId as the relation id and commentId as
     * the list row.
     */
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
                // Works on a copy, so the account's list changes only when the copy is assigned
                // back below.
                val relations = ArrayList<StudentRelation>(studentRelations)
                val relationToRemove =
                    relations.find { it.relation_id == relationId }

                if (relationToRemove != null) {
                    val wasSelected = relationToRemove.select
                    relations.remove(relationToRemove)
                    // Example: with relations 5, 7 and 9, where 7 is selected and parentId is 7,
                    // the list keeps 5 and 9 and 5 becomes selected; removing the only relation
                    // leaves an empty list with nothing to select.
                    if (wasSelected && relations.isNotEmpty()) {
                        relations.forEach { it.select = false }
                        relations[0].select = true
                    }
                    currentUser.user.student_relations = relations
                    // After a removal the role is always set to parent, the account is saved to
                    // the data store and the in-memory cache is cleared.
                    currentUser.user.role = "parent"
                    TacAccountManager.currentAccount = currentUser
                    TacAccountManager.accountCache = null
                    UserAccountDataStore.storeAccount(currentUser)
                }
            }
        }

        // Most recently opened MainActivity
        val mainActivity =
            ActivityStack.aliveActivities().asReversed().find { it is MainActivity } as? MainActivity
        // With no MainActivity alive, the role and tab refresh are skipped, but the list row below
        // is still removed.
        if (mainActivity != null) {
            mainActivity.applyRole("parent")
            mainActivity.refreshParentHomeTab()
        }
        // Here commentId holds the child's row; a row outside the list is ignored.
        activity.adapter?.apply {
            if (commentId in items.indices) {
                items.removeAt(commentId)
                notifyItemRemoved(commentId)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        val position = commentId
        val itemId = parentId
        val obj = owner
        // kind is a Byte compared as an Int; in the post branches commentId is a comment id and
        // parentId is a reply id or an adapter position.
        when (kind.toInt()) {
            0 -> {
                val data = value as Boolean
                val postHost = obj as PostDetailFragment
                postHost.hideLoading()
                val commentAdapter = postHost.mCommentAdapter
                // The comment is matched by id, so its row index is looked up first; a missing
                // comment or reply changes nothing.
                val commentIndex = commentAdapter.items.indexOfFirst { it.id == position }
                if (commentIndex != -1) {
                    // The reply leaves the comment's reply list, and the comment row is bound
                    // again.
                    val replies = commentAdapter.items[commentIndex].reply_list
                    if (replies != null) {
                        val replyIndex =
                            replies.indexOfFirst { it.id == itemId }
                        if (replyIndex != -1) {
                            replies.removeAt(replyIndex)
                            commentAdapter.notifyItemChanged(commentIndex)
                        }
                    }
                }
            }
            1 -> {
                val data = value as String
                val postHost = obj as PostDetailFragment
                postHost.hideLoading()
                val commentAdapter = postHost.mCommentAdapter
                val comment = commentAdapter.items.find { it.id == position }
                if (comment != null) {
                    comment.user_like_status = false
                    // Example: a comment with 12 likes drops to 11, and the row is notified with
                    // the payload list false, 11.
                    comment.likes = comment.likes - 1
                    // Here parentId is passed as the adapter position, while the comment itself
                    // was found by its id.
                    postHost.mCommentAdapter.notifyItemChanged(
                        itemId,
                        arrayListOf<Any>(false, comment.likes)
                    )
                }
            }
            2 -> {
                val data = value as String
                val postHost = obj as PostDetailFragment
                postHost.hideLoading()
                val commentAdapter = postHost.mCommentAdapter
                val comment = commentAdapter.items.find { it.id == position }
                if (comment != null) {
                    comment.user_like_status = true
                    // Mirrors the unlike branch: 12 likes become 13 and the payload is true, 13.
                    comment.likes = comment.likes + 1
                    postHost.mCommentAdapter.notifyItemChanged(
                        itemId,
                        arrayListOf<Any>(true, comment.likes)
                    )
                }
            }
            else -> {
                removeRelation(value as String)
            }
        }
    }
}
