/*
 * Shows a dialog that cannot be cancelled, with a loading GIF, a progress bar, a percent label and
 * a cancel button for a paper download. onCreateDialog inflates the layout, checks each required
 * child in turn and builds the binding holder, which updateProgress and the cancel listener then
 * read. onDestroyView clears the image and drops the holder, so a later updateProgress does
 * nothing. A caller sets dismissCallback to hear about a cancel before the dialog closes itself.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.renvenia.tac.R

/**
 * 试卷下载进度弹窗
 */
class ExamDownloadProgressDialogFragment : DialogFragment() {

    /**
     * Null until onCreateDialog finds all four child views, and null again after onDestroyView;
     * every reader goes through ?.let, so calls outside that window are skipped.
     */
    var binding: ExamPaperLauncher? = null
    /**
     * Invoked by the cancel button just before the dialog dismisses itself; when null, cancel only
     * closes the dialog.
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * 更新下载进度
     * @param progress 下载进度 (0-100)
     * @param message 下载状态消息
     */
    fun updateProgress(progress: Int, message: String) {
        // The same number goes to the bar and to the label, so 45 puts the bar at 45 and the text
        // at "45%".
        binding?.let { binding ->
            // The holder keeps the progress bar as downloadManager and the label as currentDialog.
            val progressBar = binding.downloadManager as ProgressBar
            progressBar.progress = progress
            (binding.currentDialog as TextView).text = "$progress%"
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger3.info("ExamDownloadProgressDialog", "onCreateDialog.")
        val dialog = Dialog(requireContext(), R.style.BaseDialogTheme)
        val view: View = layoutInflater.inflate(R.layout.dialog_exam_download_progress, null, false)
        // id follows the lookup in progress, so the exception at the end names the first child
        // that was not found.
        var id = R.id.ab_iv_loading
        val loadingView = ViewFinder.findChildViewById(R.id.ab_iv_loading, view) as ImageView?
        if (loadingView != null) {
            id = R.id.btn_cancel
            val cancelButton = ViewFinder.findChildViewById(R.id.btn_cancel, view) as Button?
            if (cancelButton != null) {
                id = R.id.progress_bar
                val progressBar = ViewFinder.findChildViewById(R.id.progress_bar, view) as ProgressBar?
                if (progressBar != null) {
                    id = R.id.tv_progress
                    val progressText = ViewFinder.findChildViewById(R.id.tv_progress, view) as TextView?
                    if (progressText != null) {
                        val root = view as RelativeLayout
                        binding = ExamPaperLauncher(root, loadingView, cancelButton, progressBar, progressText, 0.toByte())

                        dialog.setContentView(root)
                        // Both the Dialog and the DialogFragment are made non-cancelable, and
                        // outside touches are off, so back presses and taps outside do not close
                        // it; only the cancel button does.
                        dialog.setCancelable(false)
                        isCancelable = false
                        dialog.setCanceledOnTouchOutside(false)

                        // 初始化进度显示
                        val initialMessage = getString(R.string.exam_download_preparing)
                        // Starts the display at 0% before any download progress arrives.
                        updateProgress(0, initialMessage)

                        // 加载加载动画
                        binding?.let { binding ->
                            val gifId = com.renvenia.tac.R.drawable.gif_dialog_loading
                            // The view kept as viewModel is cast to ImageView and receives the
                            // animated loading drawable.
                            ImageLoaders.getImageLoader(null).load(
                                binding.viewModel as ImageView,
                                gifId,
                                ImageLoadOptions(
                                    null, null, null, null, false, false, false, false, true, 200, 0, 0, false,
                                    null, null
                                )
                            )
                        }

                        // 设置取消按钮点击监听
                        // Cancel stops the download and closes the dialog.
                        (binding?.fragmentManager as Button?)?.setOnClickListener {
                            // The callback runs first, then dismissAllowingStateLoss closes the
                            // dialog even if the activity has already saved its state.
                            dismissCallback?.invoke()
                            dismissAllowingStateLoss()
                        }

                        return dialog
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        // The GIF is cleared while the holder still gives access to its view, before the holder is
        // dropped.
        binding?.let { b ->
            ImageLoaders.clearImage(b.viewModel as ImageView)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
