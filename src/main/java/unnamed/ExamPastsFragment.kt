/*
 * Shows a subject's past exams: a two-column grid of combo tests capped at two items with a "more"
 * row, above a spaced list of past papers. getViewBinding builds the binding, initView wires the
 * adapters and the result launcher, and initListener hooks paper clicks. loadData runs lazily: it
 * gets the EventsViewModel, reads the module id from the arguments and starts a combo refresh.
 * showComboTests fills the grid, and onResume refreshes it again once a valid module id and a view
 * model exist.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ComboTestListData
import com.renvenia.tac.model.bean.study.SubjectBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExamPastsFragment : LazyLoadFragment<StudentFragmentExamPastsBinding>() {

    @JvmField
    var viewModel: EventsViewModel? = null
    @JvmField
    var comboAdapter: CallbackHolder? = null
    @JvmField
    var pastsAdapter: PastExamAdapter? = null
    @JvmField
    var fragmentViewModelProvider: ViewModelOwnerHolder? = null
    @JvmField
    var activityResultLauncher: ResultLauncher<Intent>? = null
    @JvmField
    var moduleId: Int = -1

    /**
     * Each required view is looked up in turn. If one is missing, a NullPointerException names the
     * resource id of the first lookup that failed. The root LoadingLayout fills two of the
     * binding's slots.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): StudentFragmentExamPastsBinding? {
        val view = inflater.inflate(
            R.layout.student_fragment_exam_pasts,
            null,
            false
        )
        // id reported when the view looked up last is missing
        var missingId = R.id.llComboMore
        val llComboMore = ViewLookup.findById(R.id.llComboMore, view) as LinearLayout?
        if (llComboMore != null) {
            val root = view as LoadingLayout
            missingId = R.id.recyclerView
            val recyclerView = ViewLookup.findById(R.id.recyclerView, view) as NoScrollRecyclerView?
            if (recyclerView != null) {
                missingId = R.id.recyclerViewCombo
                val recyclerViewCombo = ViewLookup.findById(R.id.recyclerViewCombo, view) as NoScrollRecyclerView?
                if (recyclerViewCombo != null) {
                    return StudentFragmentExamPastsBinding(root, llComboMore, root, recyclerView, recyclerViewCombo)
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun initView() {
        // registerForActivityResult must be called before the fragment reaches STARTED, so
        // initView has to run early. The same callback class also handles combo item clicks below.
        activityResultLauncher = registerForActivityResult(
            ResultContract(2), ExamPastsResultCallback(this)
        )
        comboAdapter = CallbackHolder().apply {
            listener = AdManagerListener(this@ExamPastsFragment, 19)
        }

        // Combo tests are laid out two per row, which matches the two items showComboTests keeps.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding?.let { it.recyclerViewCombo.layoutManager = gridLayoutManager }
        binding?.let { it.recyclerViewCombo.adapter = comboAdapter }
        comboAdapter?.onItemClickListener = ExamPastsResultCallback(this)

        pastsAdapter = PastExamAdapter()

        binding?.let { it.recyclerView.layoutManager = LinearLayoutManager(requireContext()) }
        val smallOffset = CommonUtils.applyDimensionOffset(12f, 0.5f, 1).toInt()
        val largeOffset = CommonUtils.applyDimensionOffset(130f, 0.5f, 1).toInt()
        binding?.let {
            it.recyclerView.addItemDecoration(
                SpacingItemDecoration(smallOffset, largeOffset, 0)
            )
        }
        binding?.let { it.recyclerView.adapter = pastsAdapter }
    }

    override fun initListener() {
        val context = requireContext()
        pastsAdapter?.apply {
            // A row opens the paper's PDF through the launcher, so a purchase made there comes
            // back to this list.
            setOnItemClickListener(PastPaperClickListener(context, activityResultLauncher))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadData() {
        // Resolves the view model from this fragment's own store, using its default factory and
        // extras.
        val store = viewModelStore
        val factory = ViewModelDefaults.defaultFactory(this)
        val extras = ViewModelDefaults.defaultExtras(this)
        val viewModelProvider = ModelProvider(store, factory, extras)
        val modelClass = EventsViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName == null) {
            ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
            return
        }
        // The key matches ViewModelProvider's default key, so a default-key lookup of
        // EventsViewModel on this store returns this same instance.
        val model = viewModelProvider.getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
        ) as EventsViewModel
        viewModel = model
        fragmentViewModelProvider = ViewModelOwnerHolder(this, model)
        val args = arguments
        var subjectBean: SubjectBean? = null
        if (args != null) {
            // From API 33 the bean is read through IntentExtras.getSubjectBean. Older versions use
            // the deprecated getParcelable with the key subjectBean.
            subjectBean = Build.VERSION.SDK_INT.let { sdk ->
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    IntentExtras.getSubjectBean(args) as SubjectBean?
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<SubjectBean>("subjectBean")
                }
            }
        }
        // Without arguments or a bean, moduleId stays -1 and no data is requested.
        if (subjectBean != null) {
            moduleId = subjectBean.module_id
        }

        LogUtils.logValue(moduleId, "onLazyLoad initData module_id = ", "HomeExamSubContestFragment")

        // Only a positive module id starts refresh kind 0; zero or negative ids are only logged.
        if (moduleId > 0) {
            LifecycleScopes.scopeOf(lifecycle).launch(
                block = ComboRefreshSuspendLambda(this, null, 0) as suspend CoroutineScope.() -> Unit
            )
        } else {
            AppLogger.w("HomeExamSubContestFragment", "Invalid module_id: $moduleId")
        }
    }

    fun showComboTests(subjectContestList: ComboTestListData) {
        // For example, a total of 5 shows the more row and the first two items, while a total of 2
        // hides the row and shows the whole list. subList(0, 2) needs at least two items in the
        // list.
        if (subjectContestList.pagination.total > 2) {
            binding?.llComboMore?.visibility = View.VISIBLE
            comboAdapter?.setItems(subjectContestList.list.subList(0, 2))
        } else {
            binding?.llComboMore?.visibility = View.GONE
            comboAdapter?.setItems(subjectContestList.list)
        }

        // Each call sets a new scaled click listener on the more row. It runs AdManagerListener
        // kind 19, the same as the combo adapter's listener.
        binding?.let {
            AppCommonUtils.setScaleClickListener(it.llComboMore, 0.94f) { AdManagerListener(this, 19).invoke() }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResume() {
        super.onResume()

        // Before loadData has run, viewModel is null, so resuming only redraws the combo grid.
        // After that, a valid module id triggers refresh kind 1.
        if (moduleId > 0 && viewModel != null) {
            if (moduleId > 0) {
                LifecycleScopes.scopeOf(lifecycle).launch(
                    block = ComboRefreshSuspendLambda(this, null, 1) as suspend CoroutineScope.() -> Unit
                )
            }
        } else {
            comboAdapter?.notifyDataSetChanged()
        }
    }
}
