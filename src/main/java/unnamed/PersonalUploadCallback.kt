/*
 * Turns multi-upload events into screen state for the personal page: onStart shows the loading
 * view and onProgress only logs. onAllFinished reads just the first result. When that result is
 * not legal, it hides the loading and toasts the error; otherwise it launches task kind 22 with
 * the result's url on the activity's lifecycle scope.
 */
package unnamed

import com.renvenia.tac.model.oss.OSSClientManager
import com.renvenia.tac.model.oss.UploadResult
import com.renvenia.tac.ui.user_center.activity.PersonalActivity

import kotlinx.coroutines.launch

class PersonalUploadCallback(
    val activity: PersonalActivity
) : OSSClientManager.MultiUploadCallback {

    override fun onAllFinished(results: List<UploadResult>) {
        Logger3.i("PersonalActivity", "onAllFinished: $results")
        // An empty list or a null first result does nothing here.
        if (results.isNotEmpty() && results[0] != null) {
            if (!results[0]!!.isLegal) {
                // The loading ends; the toast text comes from the exception and may be null.
                activity.hideLoading()
                ToastUtils.showToast(
                    0,
                    results[0]!!.exception?.message
                )
            } else {
                val url = results[0]!!.result
                LifecycleScopes.coroutineScope(activity.lifecycle).launch {
                    AppTaskCoroutine(activity, url, 22).invoke(this)
                }
            }
        }
    }

    override fun onProgress(index: Int, currentSize: Long, totalSize: Long) {
        Logger3.i(
            "PersonalActivity",
            "onProgress: index=$index, currentSize=$currentSize, totalSize=$totalSize"
        )
    }

    override fun onStart() {
        activity.showLoading()
    }
}
