/*
 * Shows a module's study rows in a vertical list. initView builds the adapter, and initData then
 * reads the module id and position arguments into the fragment and adapter and collects
 * getStudyInfo while a progress dialog is up. initListener opens the mastery screen for a tapped
 * knowledge point, passing the same module id that initData read.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.tac.R
import com.renvenia.tac.TacApplication
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

// SubjectDetailFragment
class SubjectDetailFragment : BaseVbFragment<FragmentSubjectDetailBinding>() {

    private lateinit var viewModel: StudyCenterViewModel
    private var moduleId: Int = 0
    private var totalSubjects: Int = 0
    private var currentIndex: Int = 0
    lateinit var mAdapter: SubjectDetailAdapter

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSubjectDetailBinding {
        return FragmentSubjectDetailBinding.inflate(inflater)
    }

    override fun initData() {
        viewModel = ViewModelProvider(this)[StudyCenterViewModel::class.java]
        // 获取参数
        moduleId = arguments?.getInt("module_id") ?: 0
        // getInt gives 0 for a missing key and the elvis covers null arguments, so both cases give
        // 0.
        totalSubjects = arguments?.getInt("totalSubjects") ?: 0
        currentIndex = arguments?.getInt("currentIndex") ?: 0
        LogTags.i(
            "SubjectDetailFragment", "moduleId: $moduleId, totalSubjects: $totalSubjects, currentIndex: $currentIndex"
        )
        // The position is copied to the adapter before the request starts, so the rows set later
        // see it.
        mAdapter.totalSubjects = totalSubjects
        mAdapter.currentIndex = currentIndex
        // 加载数据
        lifecycleScope.launch {
            val progress = getProgressDialog(requireContext())
            // onCompletion comes before catch, so the dialog is dismissed on failure as well as on
            // success.
            viewModel.getStudyInfo(moduleId)
                .onStart {
                    progress.show()
                }
                .onCompletion { progress.dismiss() }
                .catch { SToast.showShort("${it.message}") }
                .collect {
                    // Both null and empty rows mark the adapter empty, and items is still assigned
                    // those rows.
                    mAdapter.setEmpty(it.rows.isNullOrEmpty())
                    mAdapter.items = it.rows
                    LogTags.i("SubjectDetailFragment", "rows: ${it.rows}")
                }
        }
    }

    override fun initListener() {
        mAdapter.onKnowledgeClick = { id: Int, isSuccess: Int ->
            if (id != -1){
                startActivityWithParams(
                    TacApplication.instance,
                    MoPointMasteryActivity::class,
                    mapOf("module_id" to moduleId, "moo" to id,"isSuccess" to isSuccess)
                )
            }else{
                SToast.showShort(getString(R.string.unavailable))
            }
        }
    }

    override fun initView() {
        binding?.rvSubjectDetail?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mAdapter = SubjectDetailAdapter().also { AdapterConfig.configure(it) }
        binding?.rvSubjectDetail?.adapter = mAdapter
    }
}
