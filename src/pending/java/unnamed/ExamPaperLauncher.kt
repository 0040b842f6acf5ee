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
import androidx.fragment.app.FragmentActivity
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
class ExamPaperLauncher : BindingRoot {

    /**
     * Selects how the five Any? fields are read. Every cast in the methods assumes a matching
     * variant: launchPaper and downloadPaper need 1, setValue needs 5, and the Request toString
     * needs 8. Other variants throw ClassCastException there.
     */
    @JvmField
    var variant: Byte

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
     * activity holds a copy of map. fragmentManager and downloadManager map keys to
     * MutableStateFlows that setValue updates.
     */
    constructor(map: Map<String, Any?>) {
        variant = 5
        activity = LinkedHashMap(map)
        viewModel = LinkedHashMap<String, Any?>()
        fragmentManager = LinkedHashMap<String, Any?>()
        downloadManager = LinkedHashMap<String, Any?>()
        currentDialog = StateSnapshotProvider(this, 2.toByte())
    }

    constructor(root: ViewGroup, mainView: View, firstText: TextView, secondText: TextView, thirdText: TextView, kind: Byte) {
        variant = kind
        activity = root
        viewModel = mainView
        currentDialog = firstText
        fragmentManager = secondText
        downloadManager = thirdText
    }

    constructor(root: ViewGroup, image: ImageView, firstView: View, secondView: View, text: TextView, kind: Byte) {
        variant = kind
        activity = root
        viewModel = image
        fragmentManager = firstView
        downloadManager = secondView
        currentDialog = text
    }

    /**
     * currentDialog = this stands for "no tag"; toString prints it as null.
     */
    constructor(builder: ProviderBuilder) {
        variant = 8
        activity = builder.url
        viewModel = builder.method
        fragmentManager = HeaderList(builder.headers as HeaderListBuilder)
        downloadManager = builder.body
        currentDialog = this
    }

    /**
     * currentDialog stays null until downloadPaper shows the progress dialog.
     */
    constructor(activity: FragmentActivity, viewModel: EventsViewModel, fragmentManager: FragmentManager) {
        variant = 1
        this.activity = activity
        this.viewModel = viewModel
        this.fragmentManager = fragmentManager
        downloadManager = ExamDownloadManager(activity)
    }

    constructor() {
        variant = 7
        activity = HashMap<Any?, Any?>()
        viewModel = HashMap<Any?, Any?>()
        fragmentManager = HashMap<Any?, Any?>()
        downloadManager = HashMap<Any?, Any?>()
        currentDialog = HashMap<Any?, Any?>()
    }

    /**
     * Uses the child fragment manager, so the progress dialog belongs to the fragment rather than
     * the activity.
     */
    constructor(fragment: LazyLoadFragment<*>, viewModel: EventsViewModel) :
            this(fragment.requireActivity(), viewModel, fragment.childFragmentManager)

    constructor(root: LinearLayout, container: FrameLayout, content: LinearLayout, title: TextView, subtitle: TextView) {
        variant = 4
        activity = root
        viewModel = container
        fragmentManager = content
        currentDialog = title
        downloadManager = subtitle
    }

    /**
     * 检查本地数据并启动考试，数据不完整时获取试卷详情。
     */
    fun launchPaper(paperName: String, paperId: Int, simulateIncomplete: Boolean) {
        // Non-positive ids are ignored without logging.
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
                    if (status.missingImages.isNotEmpty()) {
                        // Lists at most three names. Five missing gives three names, then "... (5
                        // total)".
                        append("\nMissing images: ${status.missingImages.take(3).joinToString(", ")}")
                        if (status.missingImages.size > 3) {
                            append("... (${status.missingImages.size} total)")
                        }
                    }
                    append("\nStatus: ${status.message}")
                }
                Logger3.i("ExamPaperLauncher", reason)
            }
        }

        // 2. Local data incomplete or simulation mode, fetch PaperDetail
        Logger3.i("ExamPaperLauncher", "Paper $paperId fetching paper detail")
        // Fetch and download run in a coroutine, so launchPaper returns before either finishes.
        LifecycleScopes.of(activity as FragmentActivity).launch {
            val paperDetail = (viewModel as EventsViewModel).getPaperDetail(paperId)
            downloadPaper(paperDetail, paperId)
        }
    }

    /**
     * Stores the value and pushes it into any flow registered under the same key in either map.
     * Keys without a flow only update the stored map.
     */
    fun setValue(value: Any?, key: String) {
        (activity as LinkedHashMap<String, Any?>)[key] = value
        val flow = (fragmentManager as LinkedHashMap<*, *>)[key] as MutableStateFlow<Any?>?
        flow?.value = value
        val flow1 = (downloadManager as LinkedHashMap<*, *>)[key] as MutableStateFlow<Any?>?
        flow1?.value = value
    }

    /**
     * 显示下载进度弹窗，启动下载流程。
     */
    fun downloadPaper(paperDetail: ExamPaperDetailBean, paperId: Int) {
        val dialog = ExamDownloadProgressDialogFragment()
        dialog.dismissCallback = DialogDismissAction(this, 14.toByte())
        // Set before show so the dismiss action can reach this dialog.
        currentDialog = dialog
        dialog.show(fragmentManager as FragmentManager, "ExamDownloadProgressDialog")

        val manager = downloadManager as ExamDownloadManager
        val progressAction = DownloadProgressAction(this, 4.toByte())
        val completionAction = DownloadCompletionAction(1.toByte(), paperId, this)
        // Cancel a running download before starting a new one.
        manager.downloadJob?.cancel()
        manager.downloadJob = manager.scope.launch {
            manager.download(paperId, completionAction, paperDetail, progressAction)
        }
    }

    private fun enterExamImplActivity(paperId: Int) {
        val host = activity as FragmentActivity
        val intent = Intent(host, DoExamImplStandardActivity::class.java)
        intent.putExtra("extra_paper_id", paperId)
        host.startActivity(intent)
    }

    /**
     * Variant 1 holds a FragmentActivity in activity and falls to the else branch.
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

    override fun toString(): String {
        when (variant.toInt()) {
            8 -> {
                val builder = StringBuilder("Request{method=").append(viewModel as String?).append(", url=")
                    .append(activity).append(", tag=")
                val tag = currentDialog as ExamPaperLauncher?
                return builder.append(if (tag === this) null else tag).append('}').toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): ExamPaperLauncher? {
            // id tracks the lookup in progress, so the error names the first missing view.
            var id = R.id.rvProducts
            val rvProducts = ViewFinder.findChildViewById(R.id.rvProducts, view) as RecyclerView?
            if (rvProducts != null) {
                id = R.id.tvHighlight
                val tvHighlight = ViewFinder.findChildViewById(R.id.tvHighlight, view) as TextView?
                if (tvHighlight != null) {
                    id = R.id.tvSubtitle
                    val tvSubtitle = ViewFinder.findChildViewById(R.id.tvSubtitle, view) as TextView?
                    if (tvSubtitle != null) {
                        id = R.id.tvTitle
                        val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                        if (tvTitle != null) {
                            // Fields fill by constructor position: rvProducts goes to viewModel,
                            // tvHighlight to currentDialog, tvSubtitle to fragmentManager, and
                            // tvTitle to downloadManager.
                            return ExamPaperLauncher(view as LinearLayout, rvProducts, tvHighlight, tvSubtitle, tvTitle, 6.toByte())
                        }
                    }
                }
            }
            ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(id))
            return null
        }
    }
}
