package unnamed

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.tac.model.bean.study.SubjectBean

/**
 * One edition's page of SubjectSelectActivity (built by CheckChildExamPagerAdapter): the subjects
 * of argument "subjects" as checkable rows (MultiTypeAdapter type 6). Subjects whose module_id is
 * in "selected_subject_ids" start checked; a tap on a row toggles it, and the confirm button
 * (SubjectConfirmClickListener) gathers the checked ones from adapter.
 */
class SubjectPageFragment : Fragment() {

    var adapter: MultiTypeAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SelectSubjectsBinding.inflate(inflater) ?: return null
        val args = arguments
        val subjects: ArrayList<SubjectBean> = (if (args == null) null
        else if (Build.VERSION.SDK_INT >= 33) args.getParcelableArrayList("subjects", SubjectBean::class.java)
        else {
            @Suppress("DEPRECATION")
            args.getParcelableArrayList<SubjectBean>("subjects")
        }) ?: ArrayList()
        val selectedIds = args?.getIntegerArrayList("selected_subject_ids").orEmpty().toSet()
        subjects.forEach { it.isSelected = it.module_id in selectedIds }
        val subjectAdapter = MultiTypeAdapter(6)
        subjectAdapter.setItems(ArrayList<Any?>(subjects))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = subjectAdapter
        adapter = subjectAdapter
        return binding.root
    }
}
