package unnamed

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renvenia.tac.R

class ExamNotLoginSubFragment : BaseViewBindingFragment<ExamNotLoginSubBinding>() {
    private var resultLauncher: ActivityResultLauncher<*>? = null
    private var adapter: SubjectAdapter? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The root must be a RecyclerView, or the cast below fails. Inflating without a parent
        // drops the root's XML layout params.
        val rootView = inflater.inflate(R.layout.student_fragment_exam_not_login_sub, null, false)
            ?: throw NullPointerException("rootView")
        val recyclerView = rootView as RecyclerView
        return ExamNotLoginSubBinding(recyclerView, recyclerView)
    }

    override fun initView() {
    }

    override fun initData() {
        val arguments = arguments
        val subjectList: List<Subject> = (if (arguments != null) {
            // API 33+ uses the typed getter. Missing arguments or a missing "subjects" key both
            // yield an empty list.
            if (Build.VERSION.SDK_INT >= 33) {
                BundleApi33.getSubjects(arguments)
            } else {
                arguments.getParcelableArrayList<Subject>("subjects")
            }
        } else {
            null
        }) ?: emptyList()
        binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
        // Spacing is built for 2 columns, matching the grid's span count.
        binding?.recyclerView?.addItemDecoration(
            MarginsDecorationSpacing(
                2,
                DisplayUnits.toPixels(20.0f, 0.5f, 1).toInt(),
                0
            )
        )
        val subjectAdapter = SubjectAdapter()
        subjectAdapter.enableFooterOrEmpty()
        adapter = subjectAdapter
        binding?.recyclerView?.adapter = subjectAdapter
        // Copies the list, so later adapter changes do not touch the argument list.
        adapter?.setItems(ArrayList(subjectList))
        // registerForActivityResult throws IllegalStateException once the fragment is past
        // CREATED, so initData must run before that.
        resultLauncher =
            registerForActivityResult(ResultContract(2), LaunchResultCallback())
    }

    override fun initListener() {
        // Takes effect only if initData has already created the adapter.
        adapter?.emptyViewHolderFactory = ExamStubHolderFactory(this, 16)
    }
}
