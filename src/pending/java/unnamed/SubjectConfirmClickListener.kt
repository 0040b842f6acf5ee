package unnamed

import android.content.Intent
import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.ui.student.ui.activity.SubjectSelectActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SubjectConfirmClickListener(
    private val activity: SubjectSelectActivity,
    private val mode: Byte,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0.toByte() -> {
                // Gathers the checked items from every subject page. Pages without an adapter add
                // nothing, and for a repeated module_id only the first item is kept.
                val selectedSubjects = activity.supportFragmentManager.fragments
                    .filterIsInstance<SubjectPageFragment>()
                    .flatMap { fragment ->
                        fragment.adapter?.items
                            ?.filterIsInstance<SubjectBean>()
                            ?.filter { it.isSelected }
                            .orEmpty()
                    }
                    .distinctBy { it.module_id }
                    .toCollection(ArrayList())
                val username = TacAccountManager.currentAccount?.user?.user_id
                // The selection is only cached locally when a user is signed in.
                if (username != null) {
                    val localSubjectsKey = "local_subjects_$username"
                    val json = JsonListParser.gson.toJson(selectedSubjects)
                    // Blocks the click until the JSON is stored, so the cache is written before
                    // the activity finishes.
                    runBlocking {
                        DataStoreUtils.putData(localSubjectsKey, json)
                    }
                }
                // -1 is Activity.RESULT_OK. The list is returned even when empty.
                activity.setResult(-1, Intent().putParcelableArrayListExtra("selected_subjects", selectedSubjects))
                activity.finish()
            }

            else -> {
                activity.lifecycle.coroutineScope
                    .launch {
                        // The requests start only once the activity is resumed.
                        activity.lifecycleScope.launchWhenResumed {
                            val token = TacPreferenceCoordinator.apiToken
                            val studyProgressA = activity.studyViewModel.studyProgressA(1, 1, token)
                            val studyProgressB = activity.studyViewModel.studyProgressB(1, 1, token)
                            studyProgressA.collect { responseA ->
                                if (responseA.success()) {
                                    // Progress B is collected only after a successful A response.
                                    // Each outcome shows its own toast.
                                    studyProgressB.collect { responseB ->
                                        if (responseB.success()) {
                                            ToastUtils.toast("????")
                                        } else {
                                            ToastUtils.toast("????")
                                        }
                                    }
                                } else {
                                    ToastUtils.toast("????")
                                }
                            }
                        }
                    }
            }
        }
    }
}
