/*
 * Handles two events from ChangeKidsDialog: the result of an activity it launched, and a click on
 * its adapter list. Both paths select one student relation through TacAccountManager and post an
 * empty "other_kids_dialog" fragment result to the parent fragment manager. The activity path then
 * refreshes the dialog's kid lists, while the click path dismisses it.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.renvenia.tac.model.bean.user.StudentRelation
import com.renvenia.tac.model.bean.user.UserAccount
import com.renvenia.tac.model.bean.user.UserBean
import kotlinx.coroutines.launch

class OtherKidsDialogListener(
    val dialogFragment: ChangeKidsDialog,
) : ActivityResultCallback<ActivityResult>, AdapterListener {

    override fun onActivityResult(o: ActivityResult) {
        // -1 is Activity.RESULT_OK; a cancelled or other result leaves everything unchanged.
        if (o.resultCode == -1) {
            val a = dialogFragment
            val relation = o.data?.let {
                // API 33 and newer use the typed getParcelableExtra overload, while older versions
                // use the deprecated one. The relation stays null when there is no data intent or
                // no extra.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra(AppResultContract.EXTRA_RELATION, StudentRelation::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<StudentRelation>(AppResultContract.EXTRA_RELATION)
                }
            }
            // The new child is kept on the account and selected before the lists refresh.
            LifecycleScopes.getOrCreateScope(a.lifecycle).launch {
                // A null relation skips only the selection; the fragment result and refresh still
                // happen.
                if (relation != null) TacAccountManager.instance.selectRelation(relation)
                a.parentFragmentManager.setFragmentResult("other_kids_dialog", Bundle())
                a.refreshSelectedKids()
            }
        }
    }

    override fun onItemClick(i: Int) {
        val a = dialogFragment
        val adapter = a.atAdapter
        val relation = adapter.items[i]
        val l: UserAccount? = TacAccountManager.currentAccount
        var studentRelations: List<StudentRelation>?
        val user: UserBean? = l?.user
        studentRelations = user?.student_relations
        if (studentRelations != null) {
            // Each relation whose user_id matches the clicked item gets select = true, and every
            // other relation is cleared.
            for (relation1 in studentRelations) {
                relation1.select = relation1.user_id == relation.user_id
            }
        }
        val l1: UserAccount? = TacAccountManager.currentAccount
        if (l1 != null) {
            val user1 = l1.user
            // The updated list goes back onto the current account's user; with no account or user,
            // nothing is written here.
            user1?.student_relations = studentRelations
        }
        // The account is stored in the background.
        LifecycleScopes.getOrCreateScope(a.lifecycle).launch {
            TacAccountManager.instance.selectRelation(relation)
        }
        // The result is posted and the dialog dismissed at once, without waiting for the launched
        // selectRelation to finish.
        a.parentFragmentManager.setFragmentResult("other_kids_dialog", Bundle())
        a.dismissSafely()
    }
}
