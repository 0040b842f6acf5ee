package unnamed

import androidx.lifecycle.coroutineScope
import com.renvenia.tac.model.oss.OSSClientManager
import com.renvenia.tac.model.oss.UploadResult
import kotlinx.coroutines.launch

class UploadCallback(val fragment: UserCenterFragment) : OSSClientManager.MultiUploadCallback {
    override fun onAllFinished(result: List<UploadResult>) {
        Logger.i("UserCenterFragment", "onAllFinished: $result")
        // Only the first result is used; an empty list does nothing.
        if (result.isNotEmpty()) {
            val first = result[0]
            if (first != null) {
                // An illegal result ends the loading, shows its exception message, possibly null,
                // and stops.
                if (!first.isLegal) {
                    fragment.hideLoading()
                    ToastHelper.showToast(0, first.exception?.message)
                    return
                }
                val url = first.result
                // Cancelled if the fragment's lifecycle is destroyed first.
                fragment.lifecycle.coroutineScope.launch { fragment.updateUserInfo(url) }
            } else {
                // A file that could not be read or sent gives no result: the loading ends.
                fragment.hideLoading()
            }
        }
    }

        override fun onProgress(index: Int, currentSize: Long, totalSize: Long) {

        }

        override fun onStart() {
            fragment.showLoading()
        }
}
