/*
 * Fragment that lists items for one subject. Its loadData() override reads the SubjectBean from
 * arguments, creates the view model and adapter, and requests the first page as a non-refresh
 * load. Refresh and load-more both go through MistakeBookListListener2 to loadData(Boolean).
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.tac.model.bean.study.SubjectBean
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class SubjectCommentFragment : LazyLoadFragment<MistakeBookBinding>() {

    lateinit var studyCenterViewModel: StudyCenterViewModel
    var adapter: ItemAdapter? = null
    var subject: SubjectBean? = null
    val pageIndex = AtomicInteger(1)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MistakeBookBinding {
        return MistakeBookBinding.inflate(inflater)
    }

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener(MistakeBookListListener2(this@SubjectCommentFragment))
        binding?.refreshLayout?.setOnLoadMoreListener(MistakeBookListListener2(this@SubjectCommentFragment))

    }

    override fun initView() {

    }

    override fun loadData() {
        // API 33 and later use the typed getParcelable, and older versions cast the untyped
        // result. The value is null when there are no arguments or no such key.
        subject = arguments?.let {
            (if (Build.VERSION.SDK_INT >= 33) it.getParcelable("subjectBean", SubjectBean::class.java)
            else it.getParcelable<Parcelable>("subjectBean")) as SubjectBean?
        }
        // This field is lateinit, so reading it before loadData() runs throws.
        studyCenterViewModel = ViewModelProvider(this)[StudyCenterViewModel::class.java]
        adapter = ItemAdapter().apply {  loadMoreEnabled = true }
            .apply {
                emptyViewHolderFactory = MistakeBookListListener2 (this@SubjectCommentFragment)
                this.pendingRunnable = Runnable {
                    val bundle = Bundle().apply {
                        putParcelable("subjectBean", subject)
                    }
                }
            }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        binding?.recyclerView?.adapter = adapter
        loadData(false)
    }

    fun loadData(isRefresh: Boolean) {
        // Runs in the fragment's lifecycle scope, which is cancelled when the fragment is
        // destroyed, not when its view is.
        lifecycle.coroutineScope.launch { FlowCollectStep(19, this@SubjectCommentFragment, isRefresh).invoke(this) }
    }
}
