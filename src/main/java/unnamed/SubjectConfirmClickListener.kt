/*
 * Handles clicks on the subject selection screen in one of two modes fixed at construction. Mode 0
 * gathers the selected subjects from every SubjectPageFragment page, saves them as JSON under a
 * per-user key when someone is signed in, then returns them as an OK result and closes the
 * activity. Any other mode shows the loading view and runs the subject load again.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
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
                // Duplicates across pages are dropped by module_id, keeping the first seen, and a
                // fragment with no adapter adds nothing; an ArrayList is built because the
                // parcelable list extra needs one.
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
                    // runBlocking holds the click thread until the write finishes, so the JSON is
                    // stored before the activity finishes.
                    runBlocking {
                        DataStoreUtils.putData(localSubjectsKey, json)
                    }
                }
                // The value -1 is Activity.RESULT_OK.
                activity.setResult(-1, Intent().putParcelableArrayListExtra("selected_subjects", selectedSubjects))
                activity.finish()
            }

            else -> {
                activity.lifecycle.coroutineScope
                    .launch {
                        // The reload starts only once the activity is resumed.
                        activity.lifecycleScope.launchWhenResumed {
                            // Retry runs the screen's own subject load again; its result shows
                            // the pages, the empty tip or the error page.
                            LoadingLayout.showLoading(activity.binding.loadingLayout)
                            activity.loadSubjects()
                        }
                    }
            }
        }
    }
}
