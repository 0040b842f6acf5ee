package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.renvenia.tac.model.bean.exam.ComboTestListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listener of ExamPastsFragment: a combo row opens its detail page, and coming back with
 * RESULT_OK from a screen opened through the fragment's launcher (e.g. a paper bought from the
 * PDF screen) loads the lists again (ComboRefreshSuspendLambda mode 1).
 */
class ExamPastsResultCallback(
    private val fragment: ExamPastsFragment
) : ActivityResultCallback<Any>, AdapterListener {

    override fun onItemClick(position: Int) {
        val item = fragment.comboAdapter?.items?.getOrNull(position) as? ComboTestListItem ?: return
        val context = fragment.context ?: return
        ComboHelper.startComboDetailActivity(context, item.id.toString())
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any) {
        // -1 is Activity.RESULT_OK.
        if ((result as? ActivityResult)?.resultCode == -1 && fragment.moduleId > 0) {
            LifecycleScopes.scopeOf(fragment.lifecycle).launch(
                block = ComboRefreshSuspendLambda(fragment, null, 1) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
