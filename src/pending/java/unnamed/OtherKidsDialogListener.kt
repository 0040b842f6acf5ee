package unnamed

import androidx.activity.result.ActivityResult
import com.renvenia.tac.model.bean.user.StudentRelation
import com.renvenia.tac.model.bean.user.UserAccount
import com.renvenia.tac.model.bean.user.UserBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OtherKidsDialogListener(
    val dialogFragment: ChangeKidsDialog,
) : ResultCallback, AdapterListener {

    override fun onResult(o: Any?) {
        // -1 is Activity.RESULT_OK; any other result code leaves the dialog and selection
        // untouched.
        if ((o as ActivityResult).resultCode == -1) {
            val a = dialogFragment
            a.parentFragmentManager.Y(FileErrors.resultBundle(), "other_kids_dialog")
            a.refreshSelectedKids()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(i: Int) {
        val a = dialogFragment
        val adapter = a.atAdapter
        val relation = adapter.items[i] as StudentRelation
        val l: UserAccount? = TacAccountManager.currentAccount
        var studentRelations: List<StudentRelation>?
        val user: UserBean? = l?.user
        studentRelations = user?.student_relations
        if (studentRelations != null) {
            for (relation1 in studentRelations) {
                // Marks every relation with the clicked user_id as selected and clears all others.
                relation1.setSelect(relation1.user_id == relation.user_id)
            }
        }
        val l1: UserAccount? = TacAccountManager.currentAccount
        if (l1 != null) {
            val user1 = l1.user
            // With no current account or no user, the updated list is not stored back.
            user1?.student_relations = studentRelations
        }
        // The account passed here may be null.
        LifecycleScopes.getOrCreateScope(a.lifecycle).launch(
            block = CollectingSuspendLambda(l1, null, 3) as suspend CoroutineScope.() -> Unit,
        )
        // The result is posted and the dialog dismissed without waiting for the launched
        // coroutine.
        a.parentFragmentManager.Y(FileErrors.resultBundle(), "other_kids_dialog")
        a.dismissSafely()
    }
}
