/*
 * Shows a parent the diagnostic papers and practices of a child for one subject module.
 * getViewBinding builds the holder from the inflated LoadingLayout, and initView attaches layout
 * managers and adapters. initListener wires retry and item clicks to those adapters, so it only
 * affects adapters that initView has already created. loadData gets the ExamCenterViewModel, reads
 * userId and the module id from the arguments and starts loading in the lifecycle scope.
 * updateLists then shows or hides each section according to the list it receives.
 */
package unnamed

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ExamPaperBean
import com.renvenia.tac.model.bean.study.SubjectBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 家长查看孩子练习/组合/诊断 Fragment
 */
class ParentCheckChildExamFragment : LazyLoadFragment<ListLayoutHolder>() {

    lateinit var examCenterViewModel: ExamCenterViewModel
    lateinit var childExamPresenter: ExamPaperLauncher
    lateinit var examViewModelProvider: ViewModelOwnerHolder

    var comboAdapter: ComboAdapter? = null

    /** 诊断试卷数据 */
    var diagnosticAdapter: DiagnosticChildAdapter? = null

    /** 练习数据 */
    var practiceAdapter: PracticeAdapter? = null

    /**
     * Falls back to an empty string when the userId argument is absent.
     */
    var userId = ""

    /**
     * Stays -1 unless a subjectBean argument supplies module_id; loadData only starts loading for
     * values above zero.
     */
    var moduleId = -1

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ListLayoutHolder? {
        val view = inflater.inflate(R.layout.parent_check_child_exam_fragment, null, false)
        val layout = view as LoadingLayout
        // Holds the ID being looked up, so the failure message names the first missing view. For
        // example, if recyclerViewPractice is absent, id is R.id.recyclerViewPractice when the
        // lookups stop.
        var id = R.id.recyclerViewCombo
        val recyclerViewCombo = ViewFinder.findChildById(R.id.recyclerViewCombo, view) as NoScrollRecyclerView?
        if (recyclerViewCombo != null) {
            id = R.id.recyclerViewDiagnostic
            val recyclerViewDiagnostic =
                ViewFinder.findChildById(R.id.recyclerViewDiagnostic, view) as NoScrollRecyclerView?
            if (recyclerViewDiagnostic != null) {
                id = R.id.recyclerViewPractice
                val recyclerViewPractice =
                    ViewFinder.findChildById(R.id.recyclerViewPractice, view) as NoScrollRecyclerView?
                if (recyclerViewPractice != null) {
                    id = R.id.tvDiagnosticTitle
                    val tvDiagnosticTitle = ViewFinder.findChildById(R.id.tvDiagnosticTitle, view) as TextView?
                    if (tvDiagnosticTitle != null) {
                        id = R.id.tvPracticeTitle
                        val tvPracticeTitle = ViewFinder.findChildById(R.id.tvPracticeTitle, view) as TextView?
                        if (tvPracticeTitle != null) {
                            // The root LoadingLayout fills both of the holder's first two slots.
                            return ListLayoutHolder(
                                layout,
                                layout,
                                recyclerViewCombo,
                                recyclerViewDiagnostic,
                                recyclerViewPractice,
                                tvDiagnosticTitle,
                                tvPracticeTitle
                            )
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun initListener() {
        binding?.loadingLayout?.setOnRetryClickListener(RetryAction(this, 5))

        // Each adapter is wired only if it is non-null, so clicks attach only when initView ran
        // first.
        diagnosticAdapter?.let { it.itemClickListener = AdapterItemAction(this, it, 13) }
        practiceAdapter?.let { it.setOnItemClickListener(AdapterItemAction(this, it, 13)) }
    }

    override fun initView() {
        comboAdapter = ComboAdapter()
        // The combo and practice lists use two-column grids; the diagnostic list is a single
        // vertical column.
        binding?.recyclerViewCombo?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.recyclerViewCombo?.adapter = comboAdapter
        comboAdapter?.setOnItemClickListener(FragmentItemAction(this, 17))

        binding?.recyclerViewDiagnostic?.layoutManager = LinearLayoutManager(requireContext())
        diagnosticAdapter = DiagnosticChildAdapter()
        binding?.recyclerViewDiagnostic?.adapter = diagnosticAdapter
        practiceAdapter = PracticeAdapter()
        binding?.recyclerViewPractice?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.recyclerViewPractice?.adapter = practiceAdapter
    }

    override fun loadData() {
        val provider = ModelProvider(
            viewModelStore,
            ViewModelDefaults.defaultFactory(this),
            ViewModelDefaults.defaultExtras(this)
        )
        val modelClass = ExamCenterViewModel::class
        val qualifiedName = modelClass.qualifiedName
        // qualifiedName is null for local and anonymous classes, so the ViewModel is fetched only
        // inside this check; otherwise the method ends in Checks.fail.
        if (qualifiedName != null) {
            examCenterViewModel = provider.get(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as ExamCenterViewModel
            childExamPresenter = ExamPaperLauncher(this, examCenterViewModel)
            examViewModelProvider = ViewModelOwnerHolder(this, examCenterViewModel)

            userId = arguments?.getString("userId") ?: ""
            arguments?.getString("systemCode", "")
            val args = arguments
            // Android 13 and later read the bean through IntentExtras, while older versions use
            // the untyped getParcelable and cast the result. Either way, a missing extra leaves
            // subjectBean null and moduleId unchanged.
            val subjectBean = if (args != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) IntentExtras.getSubjectBean(args) as SubjectBean?
                else args.getParcelable<Parcelable>("subjectBean") as SubjectBean?
            } else {
                null
            }
            if (subjectBean != null) {
                moduleId = subjectBean.module_id
            }

            LogUtils.logInt(moduleId, "onLazyLoad initData module_id = ", "ParentCheckChildExamFragment")
            // Example: module_id 0, or a missing bean (-1), skips loading and only logs a warning;
            // module_id 5 launches the screen load in the lifecycle scope.
            if (moduleId > 0) {
                LifecycleScopes.scopeOf(lifecycle).launch(
                    block = ScreenLoadLambda(this, null, 14) as suspend CoroutineScope.() -> Unit
                )
                return
            }
            Logger.warn("ParentCheckChildExamFragment", "Invalid module_id: $moduleId")
            return
        }
        Checks.fail("Local and anonymous classes can not be ViewModels")
    }

    /**
     * Reads key "1" for diagnostic papers and "2" for practices. A missing key or null value
     * counts as empty, which hides that section's title and list instead of showing an empty list.
     */
    fun updateLists(paperListInfo: Map<String?, List<Any?>?>) {
        // --- 1. 处理诊断试卷 ---
        val diagnosticList = paperListInfo["1"] ?: emptyList()
        if (diagnosticList.isEmpty()) {
            binding?.tvDiagnosticTitle?.visibility = View.GONE
            binding?.recyclerViewDiagnostic?.visibility = View.GONE
        } else {
            binding?.tvDiagnosticTitle?.visibility = View.VISIBLE
            binding?.recyclerViewDiagnostic?.visibility = View.VISIBLE
            diagnosticAdapter?.setItems(diagnosticList)
        }

        // --- 2. 处理练习 ---
        val practiceList = paperListInfo["2"] ?: emptyList()
        if (practiceList.isEmpty()) {
            binding?.tvPracticeTitle?.visibility = View.GONE
            binding?.recyclerViewPractice?.visibility = View.GONE
        } else {
            binding?.tvPracticeTitle?.visibility = View.VISIBLE
            binding?.recyclerViewPractice?.visibility = View.VISIBLE
            // The practice adapter takes ExamPaperBean items, so the untyped list is cast
            // unchecked; the diagnostic list is passed as is.
            @Suppress("UNCHECKED_CAST")
            practiceAdapter?.setItems(practiceList as List<ExamPaperBean>)
        }
    }
}
