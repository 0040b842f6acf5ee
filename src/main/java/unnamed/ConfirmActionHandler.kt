package unnamed

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.institution.InstitutionAdminBean
import com.renvenia.tac.model.bean.user.MyChildBean
import com.renvenia.tac.model.bean.user.MyParentBean
import com.renvenia.tac.ui.institution.activity.MyAdminActivity
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity
import com.renvenia.tac.ui.student.ui.activity.MyParentActivity
import kotlinx.coroutines.launch

/**
 * The confirm action of ActionDispatcher's delete dialogs (kinds 8 to 10), run when the user
 * confirms: kind 3 removes the admin (MyAdminActivity), 4 unlinks the child (MyChildrenActivity),
 * 5 unlinks the parent (MyParentActivity); the list is then loaded again. position is the row the
 * dialog was opened from. A refused call shows the server's message.
 */
class ConfirmActionHandler(
    private val context: Context,
    private val bean: Any,
    private val position: Int,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            3 -> {
                val activity = context as MyAdminActivity
                val admin = bean as InstitutionAdminBean
                activity.lifecycleScope.launch {
                    try {
                        activity.viewModel?.removeManager(admin.id)
                        activity.loadAdmins()
                    } catch (e: Exception) {
                        ToastUtils.show(0, e.message)
                    }
                }
            }
            4 -> {
                val activity = context as MyChildrenActivity
                val child = bean as MyChildBean
                activity.lifecycleScope.launch {
                    try {
                        val viewModel = activity.viewModel ?: return@launch
                        viewModel.removeRelation(child.relation_id)
                        activity.adapter?.setItems(viewModel.loadChildren())
                    } catch (e: Exception) {
                        ToastUtils.show(0, e.message)
                    }
                }
            }
            else -> {
                val activity = context as MyParentActivity
                val parent = bean as MyParentBean
                activity.lifecycleScope.launch {
                    try {
                        activity.viewModel.removeRelation(parent.relation_id)
                        activity.adapter.setList(activity.viewModel.getMyParents())
                    } catch (e: Exception) {
                        ToastUtils.show(0, e.message)
                    }
                }
            }
        }
    }
}
