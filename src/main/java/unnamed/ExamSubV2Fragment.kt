/*
 * Shows one subject's exam section: a two-column combo grid, two paper groups and a past papers
 * card, all filled from ExamCenterViewModel. initView creates the adapters and the result
 * launcher, and initListener then attaches empty views and click handlers to them; its ?. calls do
 * nothing for any adapter initView has not yet created. loadData reads systemCode and subjectBean
 * from the arguments and, for a positive module id, starts two coroutines, one fetching papers and
 * one fetching combos, whose results go to showExamPapers and showComboList. Retry and onResume
 * fetch only the papers again, through loadData2, and onDestroy cancels the launcher's downloads.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ComboTestListData
import com.renvenia.tac.model.bean.exam.ExamPapersV2Bean
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.ui.exam.activity.ExamAllPastPapersActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExamSubV2Fragment : LazyLoadFragment<ExamSubV2Binding>() {

    var systemCode: String = ""
    /**
     * Stays -1 until a subjectBean supplies module_id; every request checks moduleId > 0 first.
     */
    var moduleId: Int = -1

    var comboAdapter: ComboAdapter? = null
    private var practiceAdapter: PracticeAdapter? = null
    private var diagnosticAdapter: DiagnosticAdapter? = null
    var pastAdapter: PastExamAdapter2? = null
    private var subjectBean: SubjectBean? = null

    /**
     * Set in loadData; loadData2 and onResume check isInitialized because they can run before it.
     */
    lateinit var examCenterViewModel: ExamCenterViewModel
    /**
     * Null until loadData, so a paper tap before then does nothing.
     */
    private var paperLauncher: ExamPaperLauncher? = null
    /**
     * Registered in initView and handed to PastPaperClickListener in initListener, so initView
     * must run first or the listener receives null.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ExamSubV2Binding {
        return ExamSubV2Binding.inflate(inflater, null, false)
    }

    override fun initListener() {
        // Retry fetches the paper groups again but not the combos.
        binding?.loadingLayout?.setOnRetryClickListener { loadData2() }

        practiceAdapter?.setEmptyViewHolderFactory { parent ->
            val vb = ItemSectionEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            vb.ivEmpty.setImageResource(R.drawable.student_img_grey_empty_warning)
            vb.tvEmpty.text = getString(R.string.student_exam_paper_list_no_data)
            vb
        }
        diagnosticAdapter?.setEmptyViewHolderFactory { parent ->
            val vb = ItemSectionEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            vb.ivEmpty.setImageResource(R.drawable.student_img_grey_empty_warning)
            vb.tvEmpty.text = getString(R.string.student_exam_paper_list_no_data)
            vb
        }
        // Read once here; requireContext throws if the fragment is not attached.
        val ctx = requireContext()
        pastAdapter?.setEmptyViewHolderFactory { parent ->
            val vb = ItemSectionEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            vb.ivEmpty.setImageResource(R.drawable.student_img_grey_empty_warning)
            vb.tvEmpty.text = ctx.getString(R.string.student_exam_paper_list_no_data)
            vb
        }
        pastAdapter?.setOnItemClickListener(PastPaperClickListener(ctx, resultLauncher))
    }

    override fun initView() {
        // AndroidX requires registerForActivityResult before the fragment reaches STARTED, or it
        // throws IllegalStateException.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PaperPaymentHandler(this)
        )

        comboAdapter = ComboAdapter().apply {
            // The combo's numeric id is passed on as a string.
            setOnItemClickListener { bean ->
                context?.let { context ->
                    ComboHelper.startComboDetailActivity(context, bean.id.toString())
                }
            }
        }
        binding?.tvComboCreate?.let { view ->
            // A new combo paper of this subject's system; guests are sent to login.
            AppCommonUtils.setScaleClickListener(view, 0.94f) { AdManagerListener(this, 20).invoke() }
        }
        binding?.recyclerViewCombo?.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = comboAdapter
        }
        comboAdapter?.setEmptyViewHolderFactory { parent ->
            val vb = ItemSectionEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            vb.ivEmpty.setImageResource(R.drawable.student_img_grey_empty_warning)
            vb.tvEmpty.text = getString(R.string.student_exam_paper_list_no_data)
            vb
        }

        // The practice adapter, whose group "1" header is tvDiagnosticTitle in showExamPapers,
        // lives in recyclerViewDiagnostic; the diagnostic adapter goes to recyclerViewPractice
        // below.
        binding?.recyclerViewDiagnostic?.layoutManager = LinearLayoutManager(requireContext())
        practiceAdapter = PracticeAdapter()
        // A paper is downloaded if needed and then opened for answering.
        practiceAdapter?.setOnItemClickListener { paper -> paperLauncher?.launchPaper(paper.paper_name, paper.paper_id, false) }
        binding?.recyclerViewDiagnostic?.adapter = practiceAdapter

        binding?.recyclerViewPast?.layoutManager = LinearLayoutManager(requireContext())
        pastAdapter = PastExamAdapter2()
        binding?.recyclerViewPast?.adapter = pastAdapter
        // Past paper rows get a ColorItemDecoration whose pixel size is the computed dimension
        // truncated by toInt.
        binding?.recyclerViewPast?.addItemDecoration(
            ColorItemDecoration(
                CommonUtils.applyDimensionOffset(0.8f, 0.5f, TypedValue.COMPLEX_UNIT_DIP).toInt(),
                Color.parseColor("#F5F7FB")
            )
        )

        diagnosticAdapter = DiagnosticAdapter()
        diagnosticAdapter?.setOnItemClickListener { paper -> paperLauncher?.launchPaper(paper.paper_name, paper.paper_id, false) }
        binding?.recyclerViewPractice?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.recyclerViewPractice?.adapter = diagnosticAdapter
    }

    override fun loadData() {
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        examCenterViewModel = ViewModelProvider(this)[ExamCenterViewModel::class.java]
        // The launcher uses the view model, so it can only be built after the line above.
        paperLauncher = ExamPaperLauncher(this, examCenterViewModel)

        // The default covers a missing key, and the elvis covers a missing bundle.
        systemCode = arguments?.getString("systemCode", "") ?: ""
        val args = arguments
        subjectBean = if (args != null) {
            // API 33 added the type-checked overload; older releases use the untyped one.
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("subjectBean", SubjectBean::class.java)
            } else {
                args.getParcelable<SubjectBean>("subjectBean")
            }
        } else {
            null
        }
        // Without a subject bean the previous module id is kept
        subjectBean?.let { moduleId = it.module_id }

        LogUtils.logWithValue(moduleId, "onLazyLoad initData module_id = ", "StudentFragment3ExamSubV2")

        if (moduleId > 0) {
            // This scope follows the fragment, not its view, so results can arrive with no view;
            // showExamPapers only touches views through binding?.
            lifecycle.coroutineScope.launch {
                // Only the first page of up to 30 papers is requested.
                examCenterViewModel.getExamPapersList2(
                    systemCode = systemCode,
                    moduleId = moduleId,
                    stuSystemId = "",
                    status = null,
                    classType = 1,
                    page = 1,
                    pageSize = 30,
                    isLoadMore = false
                ).onSuccess { bean ->
                    showExamPapers(bean)
                }
            }
            // viewLifecycleOwner throws if there is no view yet, and this job is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                examCenterViewModel.getCombos(systemId = moduleId.toString())
                    .onSuccess { bean ->
                        if (!isAdded || view == null) return@onSuccess
                        // Keeps the adapter update on the main thread whatever thread onSuccess
                        // runs on.
                        withContext(Dispatchers.Main) {
                            showComboList(bean)
                        }
                    }
            }

        }else{
            Logger3.warn("StudentFragment3ExamSubV2", "Invalid module_id: $moduleId")
        }
    }

    fun showComboList(data: ComboTestListData) {
        // The server's total count decides, not the list size: with total 5 the "more" row shows
        // and only the first two items are inserted; with total 2 both are inserted and the row is
        // hidden.
        val total = data.pagination.total
        // Only the first two combos are shown here, the rest behind "more"
        if (total > 2) {
            binding?.llComboMore?.visibility = View.VISIBLE
            comboAdapter?.insertItems(data.list.subList(0, 2))
        } else {
            binding?.llComboMore?.visibility = View.GONE
            comboAdapter?.insertItems(data.list)
        }
        // The click handler is set again on every call, replacing the earlier one.
        binding?.llComboMore?.let { view ->
            AppCommonUtils.setScaleClickListener(view, 0.94f) {
                // All of the viewer's combo tests of this system.
                ExamSubClickRouter(this@ExamSubV2Fragment, 1).onClick(view)
            }
        }
    }

    fun showExamPapers(bean: ExamPapersV2Bean) {
        val papers = bean.papers
        // Papers are grouped under string keys, and a missing key counts as an empty group.
        val practiceList = papers["1"] ?: emptyList()
        // An empty group is set too, so a reload drops the rows it showed before.
        practiceAdapter?.insertItems(practiceList)
        if (practiceList.isEmpty()) {
            binding?.tvDiagnosticTitle?.visibility = View.GONE
        } else {
            binding?.tvDiagnosticTitle?.visibility = View.VISIBLE
        }
        val diagnosticList = papers["2"] ?: emptyList()
        diagnosticAdapter?.insertItems(diagnosticList)
        if (diagnosticList.isEmpty()) {
            binding?.tvPracticeTitle?.visibility = View.GONE
        } else {
            binding?.tvPracticeTitle?.visibility = View.VISIBLE
        }
        // The card depends on the reported past paper count, not on the size of bean.past.
        val pastCount = bean.pastCount
        if (pastCount == 0) {
            binding?.cvPastPapers?.visibility = View.GONE
        } else {
            binding?.cvPastPapers?.visibility = View.VISIBLE
            // The count fills the format argument of the string resource.
            binding?.tvPastCount?.text = getString(R.string.expandable_list_paper_count, bean.pastCount)
            pastAdapter?.insertItems(bean.past)
            // Example: pastCount 5 shows the link to all past papers, while pastCount 3 hides it.
            val showMore = bean.pastCount > 3
            binding?.llPastMore?.visibility = if (showMore) View.VISIBLE else View.GONE
            if (showMore) {
                binding?.llPastMore?.let { view ->
                    AppCommonUtils.setScaleClickListener(view, 0.94f) {
                        // All past papers of this subject.
                        startActivity(Intent(requireContext(), ExamAllPastPapersActivity::class.java).apply {
                            putExtra("systemCode", systemCode)
                            // subjectBean goes as a Parcelable extra and may be null.
                            putExtra("subjectBean", subjectBean)
                        })
                    }
                }
            }
        }
    }

    fun loadData2() {
        // Same request as in loadData, but it is skipped until loadData has set the view model and
        // a valid module id.
        if (moduleId > 0 && ::examCenterViewModel.isInitialized) {
            // Uses the fragment's lifecycle, so the result can arrive while no view exists;
            // showExamPapers reaches views only through binding?.
            lifecycle.coroutineScope.launch {
                examCenterViewModel.getExamPapersList2(
                    systemCode = systemCode,
                    moduleId = moduleId,
                    stuSystemId = "",
                    status = null,
                    classType = 1,
                    page = 1,
                    pageSize = 30,
                    isLoadMore = false
                ).onSuccess { bean ->
                    showExamPapers(bean)
                }
            }
        }
    }

    override fun onDestroy() {
        // Downloads started by the launcher are cancelled before it is dropped.
        paperLauncher?.let { launcher ->
            (launcher.downloadManager as ExamDownloadManager).cancelDownloads()
            Logger3.i("ExamPaperLauncher", "Download manager cleaned up")
        }
        paperLauncher = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each resume after loadData fetches the papers again, but the combos are only redrawn
        // when that condition fails.
        if (moduleId > 0 && ::examCenterViewModel.isInitialized) {
            loadData2()
        } else {
            comboAdapter?.notifyDataSetChanged()
        }
    }
}
