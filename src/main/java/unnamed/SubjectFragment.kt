/*
 * Shows a three-column grid of subjects for the system and textbook version given in the
 * fragment's arguments. initView obtains the StudyCenterViewModel, sets up the grid and creates
 * the adapter. initData reads the arguments and starts loading on the fragment's lifecycle scope.
 * initListener attaches to the adapter only if initView has already created it.
 */
package unnamed

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import kotlinx.coroutines.launch

class SubjectFragment : BaseVbFragment<SubjectsListBinding>() {

    var viewModel: StudyCenterViewModel? = null
    var adapter: MistakeOverviewAdapter? = null
    var systemCode: String = ""
    var textbookVersion: String = ""
    /**
     * response is null until initData reads it, and it stays null when the arguments carry none.
     */
    var response: SystemSubjectsResponse? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BaseBinding {
        return SubjectsListBinding.inflate(inflater)
    }

    override fun initData() {
        // systemCode and textbookVersion fall back to "" when the arguments or their keys are
        // absent.
        systemCode = arguments?.getString("systemCode") ?: ""
        textbookVersion = arguments?.getString("textbookVersion") ?: ""
        // From API 33 (TIRAMISU) the response is read through ParcelableExtras; below that the
        // deprecated getParcelable reads the "response" key. Both give null when absent.
        response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let { ParcelableExtras.getSystemSubjectsResponse(it) as Parcelable? } as SystemSubjectsResponse?
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<SystemSubjectsResponse>("response")
        }
        LifecycleScopes.scopeOf(lifecycle).launch {
            // The grid shows the subjects of this system and edition, each with its mistake count;
            // without a response it stays empty.
            CoroutineLauncher(this@SubjectFragment, CoroutineLauncher.K_SUBJECT_FRAGMENT).invoke(null)
        }
    }

    override fun initListener() {
        // adapter is created only in initView, so if this runs first no factory is attached.
        adapter?.let {
            // A tapped subject opens its mistake book (MultiDispatchCallback kind 11).
            it.emptyViewHolderFactory = MultiDispatchCallback(this, 11)
        }
    }

    override fun initView() {
        val store = viewModelStore
        val factory = ViewModelDefaults.defaultFactory(this)
        val extras = ViewModelDefaults.defaultExtras(this)
        val provider = ModelProvider(store, factory, extras)
        val modelClass = KClassImpl(StudyCenterViewModel::class.java)
        // qualifiedName is null for local and anonymous classes, and that case ends in the
        // exception below instead of a view model.
        val qualifiedName = modelClass.qualifiedName()
        if (qualifiedName != null) {
            // The key matches the one the default ViewModelProvider lookup uses, so this returns
            // the same StudyCenterViewModel instance as other by-class lookups on this fragment's
            // store.
            viewModel = provider.getViewModel(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
            ) as StudyCenterViewModel
            binding?.rvAllMistakeOverview?.layoutManager = GridLayoutManager(requireContext(), 3)
            // The spacing is the float from applyDimensionOffset truncated to an Int by toInt.
            binding?.rvAllMistakeOverview?.addItemDecoration(
                SpaceItemDecoration(
                    3,
                    CommonUtils.applyDimensionOffset(10.0f, 0.5f, 1).toInt(),
                    0
                )
            )
            adapter = MistakeOverviewAdapter().apply {
                loadMoreEnabled = true
                refreshSpanLookup()
            }
            binding?.rvAllMistakeOverview?.adapter = adapter
            // Returning here skips the throw, which runs only when the class has no qualified
            // name.
            return
        }
        ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
    }
}
