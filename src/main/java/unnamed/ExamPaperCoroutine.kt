package unnamed

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ComboTopicBean
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * The requests of ExamCreatePaperActivity, run in its lifecycle scope; mode picks which:
 * 0 loads the systems and subjects (ExamCreatePaperCollector mode 0 shows them),
 * 1 draws the paper from the choices made and downloads it (PaperDownloadCallback kind 0 opens it),
 * 2 loads the selected subject's topics (ExamCreatePaperCollector mode 1 opens the topic picker).
 * continuation is kept for the callers that pass one; it is not used.
 */
class ExamPaperCoroutine(
    val activity: ExamCreatePaperActivity,
    val continuation: Any?,
    val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.binding as ActivityStudentExamComboTestsBinding
        when (mode.toInt()) {
            0 -> {
                val viewModel = activity.paperViewModel ?: return
                flow { emit(viewModel.getSubjectList().getOrThrow()) }
                    .onStart { LoadingLayout.showLoading(binding.loadingLayout) }
                    .catch { e ->
                        Logger3.e("ExamCreatePaperActivity", "getSubjectList failed: ${e.message}")
                        LoadingLayout.showError(binding.loadingLayout)
                    }
                    .collect(ExamCreatePaperCollector(activity, 0))
            }
            1 -> {
                val viewModel = activity.viewModel ?: return
                val subject = activity.selectedSubject ?: return
                val name = binding.edtTestPaperName.text.toString().trim()
                // Topics go as their ids, comma-separated; none selected sends no topics.
                val topics = activity.selectedTopics.filterIsInstance<ComboTopicBean>()
                    .joinToString(",") { it.topic_id.toString() }
                activity.showLoading()
                val detail = try {
                    viewModel.comboTest(
                        subject.module_id,
                        activity.maxTopics,
                        name,
                        activity.generateMode.name.lowercase(Locale.ROOT),
                        topics,
                        activity.selectedTag
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger3.e("ExamCreatePaperActivity", "draw paper failed: ${e.message}")
                    activity.hideLoading()
                    ToastUtils.show(0, e.message ?: activity.getString(R.string.unknown_exception_error))
                    return
                }
                activity.hideLoading()
                val paperId = detail.paper.id
                val manager = activity.topicsLazy.value as ComboExamDownloadManager
                val dialog = ExamDownloadProgressDialogFragment()
                // Cancelling the dialog stops the download.
                dialog.dismissCallback = { manager.job?.cancel() }
                activity.tagHolder = dialog
                dialog.show(activity.supportFragmentManager, "ExamDownloadProgressDialog")
                // The download reports from its own thread; the dialog and the screen are
                // touched on the main thread only.
                manager.launchDownload(
                    paperId,
                    detail,
                    { progress ->
                        if (progress is Int) activity.runOnUiThread { ActionDispatcher2(activity, 1).invoke(progress) }
                    },
                    { success, message ->
                        activity.runOnUiThread { PaperDownloadCallback(0, paperId, activity).invoke(success, message) }
                    }
                )
            }
            else -> {
                val viewModel = activity.viewModel ?: return
                val subject = activity.selectedSubject ?: return
                activity.showLoading()
                val topics = try {
                    viewModel.getComboTopics(subject.module_id)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger3.e("ExamCreatePaperActivity", "getComboTopics failed: ${e.message}")
                    activity.hideLoading()
                    ToastUtils.show(0, e.message ?: activity.getString(R.string.unknown_exception_error))
                    return
                }
                activity.hideLoading()
                ExamCreatePaperCollector(activity, 1).emit(topics)
            }
        }
    }
}
