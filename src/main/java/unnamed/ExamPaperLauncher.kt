/*
 * Opens an exam paper, downloading it first when the local copy is not complete, and also acts as
 * a view binding whose root depends on a variant byte. launchPaper checks local data through
 * ExamDownloadManager. It then either starts DoExamImplStandardActivity at once or fetches the
 * paper detail on the activity's lifecycle scope and hands it to downloadPaper. downloadPaper
 * shows a progress dialog and runs the download on the manager's scope. Back on the UI thread, it
 * closes the dialog and opens the exam or shows an error toast. The constructors reuse the five
 * Any? fields, so each field holds whatever its constructor put there.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ExamPaperDetailBean
import com.renvenia.tac.ui.exam.activity.DoExamImplStandardActivity

import java.util.HashMap
import java.util.LinkedHashMap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 试卷下载与状态管理：检查本地数据完整性，显示进度弹窗。
 */
class ExamPaperLauncher : ViewBinding {

    /**
     * Selects how the five Any? fields are read. Every cast in the methods assumes a matching
     * variant: launchPaper and downloadPaper need 1; 0, 2 and 3 are view holders (getRoot).
     * Other variants throw ClassCastException there.
     */
    @JvmField
    var variant: Byte

    /**
     * In variant 1 this holds the FragmentActivity used to launch coroutines, read strings and
     * start the exam; in the view variants it holds the root ViewGroup returned by getRoot.
     */
    @JvmField
    val activity: Any?

    @JvmField
    val viewModel: Any?

    @JvmField
    val fragmentManager: Any?

    @JvmField
    val downloadManager: Any?

    @JvmField
    var currentDialog: Any? = null

    /**
     * Packs the root and four views into the shared fields: the first text view is kept in
     * currentDialog, the other two in fragmentManager and downloadManager.
     */
    constructor(root: ViewGroup, mainView: View, firstText: TextView, secondText: TextView, thirdText: TextView, kind: Byte) {
        variant = kind
        activity = root
        viewModel = mainView
        currentDialog = firstText
        fragmentManager = secondText
        downloadManager = thirdText
    }

    /**
     * Same packing, but the text view goes to currentDialog and the two plain views to
     * fragmentManager and downloadManager.
     */
    constructor(root: ViewGroup, image: ImageView, firstView: View, secondView: View, text: TextView, kind: Byte) {
        variant = kind
        activity = root
        viewModel = image
        fragmentManager = firstView
        downloadManager = secondView
        currentDialog = text
    }

    /**
     * The only constructor that sets variant 1; it creates one ExamDownloadManager for the
     * activity, and every later launch and download reuses it.
     */
    constructor(activity: FragmentActivity, viewModel: ExamCenterViewModel, fragmentManager: FragmentManager) {
        variant = 1
        this.activity = activity
        this.viewModel = viewModel
        this.fragmentManager = fragmentManager
        downloadManager = ExamDownloadManager(activity)
    }

    /**
     * Uses the fragment's host activity for launching and its child fragment manager for the
     * dialog; requireActivity throws if the fragment is not attached.
     */
    constructor(fragment: Fragment, viewModel: ExamCenterViewModel) :
            this(fragment.requireActivity(), viewModel, fragment.childFragmentManager)

    /**
     * 检查本地数据并启动考试，数据不完整时获取试卷详情。
     */
    fun launchPaper(paperName: String, paperId: Int, simulateIncomplete: Boolean) {
        // Zero and negative ids return with no logging or feedback.
        if (paperId <= 0) return

        // 1. Check local data status first
        if (!simulateIncomplete) {
            val status = (downloadManager as ExamDownloadManager).checkLocalDataComplete(paperId)
            Logger3.i("ExamPaperLauncher", "Paper $paperId local data status: $status")

            if (status.isComplete) {
                // Local data is complete, enter exam directly
                Logger3.i("ExamPaperLauncher", "Paper $paperId local data complete, entering exam")
                enterExamImplActivity(paperId)
                return
            } else {
                // Log why local data is incomplete
                val reason = buildString {
                    append("Paper ${status.paperId} local data status:\n")
                    append("JSON file: ${if (status.hasJsonFile) "✅" else "❌"}\n")
                    append("JSON valid: ${if (status.isJsonValid) "✅" else "❌"}\n")
                    append("Images checked: ${status.checkedImages}/${status.totalImages}")
                    // For example, 5 missing images log the first three names followed by "... (5
                    // total)".
                    val missingImages = status.missingImages.orEmpty()
                    if (missingImages.isNotEmpty()) {
                        append("\nMissing images: ${missingImages.take(3).joinToString(", ")}")
                        if (missingImages.size > 3) {
                            append("... (${missingImages.size} total)")
                        }
                    }
                    append("\nStatus: ${status.message}")
                }
                Logger3.i("ExamPaperLauncher", reason)
            }
        }

        // 2. Local data incomplete or simulation mode, fetch PaperDetail
        Logger3.i("ExamPaperLauncher", "Paper $paperId fetching paper detail")
        (activity as FragmentActivity).lifecycleScope.launch {
            try {
                // If getPaperDetail throws, downloadPaper is never reached; the error is logged
                // and its message shown as a toast.
                val paperDetail = (viewModel as ExamCenterViewModel).getPaperDetail(paperId)
                downloadPaper(paperDetail, paperId)
            } catch (e: Exception) {
                Logger3.w("ExamPaperLauncher", "Paper $paperId detail failed: ${e.message}")
                ToastUtils.show(0, e.message)
            }
        }
    }

    /**
     * 显示下载进度弹窗，启动下载流程。
     */
    fun downloadPaper(paperDetail: ExamPaperDetailBean, paperId: Int) {
        // Close the dialog of a download that is about to be replaced.
        (currentDialog as? ExamDownloadProgressDialogFragment)?.dismissAllowingStateLoss()
        val dialog = ExamDownloadProgressDialogFragment()
        // Cancelling the dialog stops the download.
        dialog.dismissCallback = { (downloadManager as ExamDownloadManager).downloadJob?.cancel() }
        currentDialog = dialog
        dialog.show(fragmentManager as FragmentManager, "ExamDownloadProgressDialog")

        val manager = downloadManager as ExamDownloadManager
        val host = activity as FragmentActivity
        // Cancel a running download before starting a new one.
        manager.downloadJob?.cancel()
        // The new job is stored on the manager so the dialog's dismiss callback and any later
        // download can cancel it.
        manager.downloadJob = manager.scope.launch {
            val ok = manager.download(paperId, paperDetail) { progress ->
                host.runOnUiThread { dialog.updateProgress(progress, host.getString(R.string.exam_download_progress, progress)) }
            }
            // The isAdded check skips dismissing a dialog that is no longer attached;
            // currentDialog is cleared in either case.
            host.runOnUiThread {
                if (dialog.isAdded) dialog.dismissAllowingStateLoss()
                currentDialog = null
                // The paper opens once its data is stored; a failed download shows why.
                if (ok) enterExamImplActivity(paperId) else ToastUtils.show(0, host.getString(R.string.unknown_exception_error))
            }
        }
    }

    /**
     * Starts the exam screen with the paper id under extra_paper_id; reached both for complete
     * local data and after a successful download.
     */
    private fun enterExamImplActivity(paperId: Int) {
        val host = activity as FragmentActivity
        val intent = Intent(host, DoExamImplStandardActivity::class.java)
        intent.putExtra("extra_paper_id", paperId)
        host.startActivity(intent)
    }

    /**
     * Variant 0 expects a RelativeLayout root, 3 a CardView, and every other value a LinearLayout.
     */
    override fun getRoot(): View {
        return when (variant.toInt()) {
            0 -> activity as RelativeLayout
            2 -> activity as LinearLayout
            3 -> activity as CardView
            4 -> activity as LinearLayout
            else -> activity as LinearLayout
        }
    }
}
