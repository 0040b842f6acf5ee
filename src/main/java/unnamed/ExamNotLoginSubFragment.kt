/*
 * Shows a two-column grid of the subjects passed in the "subjects" argument. Tapping one opens the
 * subject detail screen with the full list and the tapped position. initData creates the adapter
 * and the result launcher that the click handler passes on. initListener attaches that handler
 * through a safe call on adapter, so it only takes effect once initData has run.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.SubjectBean

class ExamNotLoginSubFragment : BaseViewBindingFragment<ExamNotLoginSubBinding>() {
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    var adapter: SubjectAdapter? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ExamNotLoginSubBinding {
        // The layout's root must be a RecyclerView, or the cast below fails. The same view serves
        // as both the binding root and its list.
        val rootView = inflater.inflate(R.layout.student_fragment_exam_not_login_sub, null, false)
            ?: throw NullPointerException("rootView")
        val recyclerView = rootView as RecyclerView
        return ExamNotLoginSubBinding(recyclerView, recyclerView)
    }

    override fun initView() {
    }

    override fun initData() {
        val arguments = arguments
        val subjectList: List<SubjectBean> = (if (arguments != null) {
            // API 33 added the type-checked getParcelableArrayList; older versions use the untyped
            // one. A missing bundle or key gives an empty list.
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelableArrayList("subjects", SubjectBean::class.java)
            } else {
                arguments.getParcelableArrayList<SubjectBean>("subjects")
            }
        } else {
            null
        }) ?: emptyList()
        binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1).toInt(),
                0
            )
        )
        val subjectAdapter = SubjectAdapter()
        subjectAdapter.loadMoreEnabled = true
        adapter = subjectAdapter
        binding?.recyclerView?.adapter = subjectAdapter
        adapter?.setItems(ArrayList(subjectList))
        // The result callback is empty. The launcher exists only to be handed to the detail
        // screen.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    override fun initListener() {
        adapter?.emptyViewHolderFactory = object : AdapterListener {
            // A subject opens its detail screen with the whole list, at the clicked position.
            override fun onItemClick(position: Int) {
                // Only SubjectBean items are passed on, copied into a new ArrayList. A null
                // adapter gives an empty list.
                val items = ArrayList(adapter?.items?.filterIsInstance<SubjectBean>() ?: emptyList())
                openSubjectDetail(requireContext(), resultLauncher, items, position)
            }
        }
    }
}
