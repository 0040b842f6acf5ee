/*
 * Bridges one OSS upload to InstitutionLoginFragment. onStart tells the fragment the upload has
 * begun, and onProgress only logs. onAllFinished takes the first result: on failure it ends the
 * loading state and shows a toast, and on success it hands the uploaded URL to onImageUploaded in
 * a coroutine tied to the fragment's lifecycle.
 */
package unnamed

import com.renvenia.tac.model.oss.OSSClientManager
import com.renvenia.tac.model.oss.UploadResult
import kotlinx.coroutines.launch

/**
 * OSS 上传回调
 */
class ParentBindUploadCallback(
    private val owner: InstitutionLoginFragment
) : OSSClientManager.MultiUploadCallback {
    override fun onAllFinished(results: List<UploadResult>) {
        Logger3.info("ParentBindFragment", "onAllFinished: $results")
        if (results.isEmpty()) return
        // Only the first result is used; the cast to a nullable element type lets a null entry end
        // the callback quietly.
        val ossResult: UploadResult = (results as List<UploadResult?>).get(0) ?: return
        if (!ossResult.isLegal) {
            // The upload state ends, as onImageUploaded ends it, and the form takes taps again.
            owner.hideLoading()
            owner.submitting = false
            val exception: Throwable? = ossResult.exception
            ToastUtils.showToast(0, exception?.message)
            return
        }
        val imageUrl = ossResult.result
        CompatUtils.getOrCreateScope(owner.lifecycle).launch {
            owner.onImageUploaded(imageUrl)
        }
    }

    override fun onProgress(
        index: Int,
        currentSize: Long,
        totalSize: Long
    ) {
        Logger3.info("ParentBindFragment", "onProgress: index=$index, currentSize=$currentSize, totalSize=$totalSize")
    }

    override fun onStart() {
        owner.onUploadStart()
    }
}
